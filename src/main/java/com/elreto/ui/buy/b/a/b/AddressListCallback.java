/*
 * Receives the outcome of an address list load, with a success flag.
 */
package com.elreto.ui.buy.b.a.b;

import com.elreto.base.model.member.AddressListBean;

public interface AddressListCallback {
    void onAddressListResult(boolean success, AddressListBean addressList);
}
