/*
 * Supplies a placeholder for every level of the address selector. Each provide method immediately
 * sends a single entry named by the localized "loading" string, whatever parent id it is given, so
 * the picker has one row to show while no real data is available.
 */
package com.elreto.ui.member.profile.address;

import android.content.Context;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.jdaddressselector.interfac.AddressProvider;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.Collections;

public class LoadingAddressProvider implements AddressProvider {

    /**
     * Used only to look up the localized "loading" text.
     */
    private Context context;

    public LoadingAddressProvider(Context context) {
        this.context = context;
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> receiver) {
        // Ids differ per level (province 1, city 2, county 3, street 4), and no method reads the
        // parent id argument.
        Province province = new Province();
        province.id = 1;
        province.name = LanguageDaoUtils.getStrByFlag(context, "loading");
        // The receiver is answered synchronously, before this method returns.
        receiver.send(Collections.singletonList(province));
    }

    @Override
    public void provideCitiesWith(int i, AddressReceiver<com.fingerth.jdaddressselector.model.City> receiver) {
        com.fingerth.jdaddressselector.model.City city = new com.fingerth.jdaddressselector.model.City();
        city.id = 2;
        city.name = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.send(Collections.singletonList(city));
    }

    @Override
    public void provideCountiesWith(int i, AddressReceiver<County> receiver) {
        County county = new County();
        county.id = 3;
        county.name = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.send(Collections.singletonList(county));
    }

    @Override
    public void provideStreetsWith(int i, AddressReceiver<Street> receiver) {
        Street street = new Street();
        street.id = 4;
        street.name = LanguageDaoUtils.getStrByFlag(context, "loading");
        receiver.send(Collections.singletonList(street));
    }
}
