/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * interfac.AddressProvider (obfuscated d.a_2 in the tree), which the app implements to hand the
 * selector each level's list, at once or later.
 */
package com.fingerth.jdaddressselector.interfac;

import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.List;

public interface AddressProvider {

    void provideProvinces(AddressReceiver<Province> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

    void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

    interface AddressReceiver<T> {
        void send(List<T> data);
    }
}
