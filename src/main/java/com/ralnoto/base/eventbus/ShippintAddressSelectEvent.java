/*
 * Holds one AddressListData reference from the constructor. The getter returns that same object,
 * not a copy, so edits to its public fields are shared.
 */
package com.ralnoto.base.eventbus;

import com.ralnoto.base.model.member.AddressListBean;

// 选择了某个收货地址
public class ShippintAddressSelectEvent {
    private AddressListBean.AddressListData address;

    public ShippintAddressSelectEvent(AddressListBean.AddressListData address) {
        this.address = address;
    }

    public AddressListBean.AddressListData getAddress() {
        return address;
    }
}
