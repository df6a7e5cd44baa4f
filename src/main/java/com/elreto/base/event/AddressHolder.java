/*
 * Wraps one address list entry in a private field with only a getter, so the reference cannot be
 * replaced after construction.
 */
package com.elreto.base.event;

import com.elreto.base.model.member.AddressListBean;

public class AddressHolder {
    private AddressListBean.AddressListData data;

    public AddressHolder(AddressListBean.AddressListData data) {
        this.data = data;
    }

    public AddressListBean.AddressListData getData() {
        return data;
    }
}
