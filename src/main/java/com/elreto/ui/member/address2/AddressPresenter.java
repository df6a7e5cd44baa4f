/*
 * Actions the address screen asks for: load the list, delete one address by id, and save one.
 */
package com.elreto.ui.member.address2;

import android.app.Activity;

import com.elreto.base.model.member.AddressListBean;

public interface AddressPresenter {

    void loadAddressList(Activity activity);

    void deleteAddress(Activity activity, String addressId);

    void saveAddress(Activity activity, AddressListBean.AddressListData addressListData);
}
