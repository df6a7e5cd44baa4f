/*
 * Server-side address operations, each taking the calling Activity for dialogs and requests, plus
 * an AddressCallback that receives the outcome.
 */
package com.elreto.ui.member.address2;

import android.app.Activity;

import com.elreto.base.model.member.AddressListBean;

public interface AddressModel {
    void loadAddressList(Activity activity, AddressCallback adapterCallback);

    void deleteAddress(Activity activity, String addressId, AddressCallback adapterCallback);

    void saveAddress(Activity activity, AddressListBean.AddressListData addressListData, AddressCallback adapterCallback);
}
