/*
 * Links a view-side AddressListCallback to the loader. triggerAddressList asks
 * AddressListLoaderImpl to load and passes the presenter itself as the listener. Each result is
 * then forwarded unchanged to the callback, if one is set.
 */
package com.elreto.ui.buy.b.a.b;

import android.app.Activity;

import com.elreto.base.model.member.AddressListBean;

public class AddressListPresenter implements AddressListTrigger, MemberAddressListener {
    private AddressListLoader loader;
    private AddressListCallback callback;

    public AddressListPresenter(AddressListCallback callback) {
        this.callback = callback;
        loader = new AddressListLoaderImpl();
    }

    @Override
    public void triggerAddressList(Activity activity) {
        loader.loadAddressList(activity, this);
    }

    @Override
    public void onAddressListResult(boolean success, AddressListBean addressList) {
        if (callback != null) {
            callback.onAddressListResult(success, addressList);
        }
    }
}
