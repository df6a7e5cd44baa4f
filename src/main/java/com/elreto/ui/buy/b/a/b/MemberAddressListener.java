/*
 * Listener that a loader calls with the success flag and the address list.
 */
package com.elreto.ui.buy.b.a.b;

import com.elreto.base.model.member.AddressListBean;

public interface MemberAddressListener {
    void onAddressListResult(boolean success, AddressListBean addressList);
}
