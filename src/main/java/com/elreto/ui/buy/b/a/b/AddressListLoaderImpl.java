/*
 * Loads the address list through AllRequestUtils while a progress dialog is shown, then reports to
 * the MemberAddressListener. The dialog is dismissed on every outcome before the listener is
 * called. On success the result is cast to AddressListBean; otherwise the listener gets false and
 * null.
 */
package com.elreto.ui.buy.b.a.b;

import android.app.Activity;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;

public class AddressListLoaderImpl implements AddressListLoader {
    @Override
    public void loadAddressList(Activity activity, MemberAddressListener listener) {
        DiaLogUtils.showProgress(activity, true);
        new AllRequestUtils().onGetAddressList(activity, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean success, Object result) {
                DiaLogUtils.dismissProgress();
                if (success) {
                    // The cast requires a successful request to deliver an AddressListBean; any
                    // other type would throw ClassCastException here.
                    AddressListBean addressList = (AddressListBean) result;
                    if (listener != null) {
                        listener.onAddressListResult(true, addressList);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddressListResult(false, null);
                    }
                }
            }

            // On failListener the progress dialog is dismissed and the listener is told of the failure.
            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                if (listener != null) {
                    listener.onAddressListResult(false, null);
                }
            }
        });
    }
}
