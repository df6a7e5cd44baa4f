/*
 * Address provider that answers each level at once with one placeholder entry named by the
 * localized text for the flag "loading". Provinces, cities, counties and streets get fixed ids 1
 * to 4 respectively. The parent id argument is ignored, so the same single entry comes back
 * whatever was chosen above.
 */
package com.elreto.ui.buy.address.provider;

import android.content.Context;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.jdaddressselector.interfac.AddressProvider;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.Collections;

public class LoadingAddressProvider implements AddressProvider {

    private Context context;

    /**
     * 加载中的动态数据
     *
     * @param context
     */
    public LoadingAddressProvider(Context context) {
        this.context = context;
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> callback) {
        //加载中的占位数据
        Province province = new Province();
        province.id = 1;
        // The name is looked up by the flag "loading" using the context given at construction.
        province.name = LanguageDaoUtils.getStrByFlag(context, "loading");
        // Collections.singletonList gives an immutable one-element list; a receiver that tries to
        // modify it gets an UnsupportedOperationException.
        callback.send(Collections.singletonList(province));
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<com.fingerth.jdaddressselector.model.City> callback) {
        com.fingerth.jdaddressselector.model.City city = new com.fingerth.jdaddressselector.model.City();
        city.id = 2;
        city.name = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.send(Collections.singletonList(city));
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> callback) {
        County county = new County();
        county.id = 3;
        county.name = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.send(Collections.singletonList(county));
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> callback) {
        Street town = new Street();
        town.id = 4;
        town.name = LanguageDaoUtils.getStrByFlag(context, "loading");

        callback.send(Collections.singletonList(town));
    }
}
