/*
 * Declares the calls the address editor makes; AddressManagerImpl carries them out over the
 * network.
 */
package com.elreto.ui.member.mvp.address.core;

import android.content.Context;

/**
 * Adds, edits and deletes one shipping address for the editor screen. Mode 1 edits the address
 * given by addressDetailId; any other mode adds a new one.
 */
public interface AddressManager {

    void checkMode(int addressId);

    /**
     * addressId here is the mode flag, not an id. Each has* flag says whether that area level
     * applies, and when it does, its id is required.
     */
    void saveAddress(Context context, int addressId, String addressDetailId, String name, int salutation,
                     String phoneCode, String phone, String address, boolean isDefault,
                     boolean hasProvince, boolean hasCity, boolean hasDistrict, boolean hasTown,
                     String provinceId, String cityId, String districtId, String townId);

    void deleteAddress(Context context, String addressId);
}
