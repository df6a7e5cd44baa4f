/*
 * Wraps one self-pickup detailed-address entry in a public field that is set at construction.
 */
package com.elreto.base.event;

import com.elreto.base.model.ZiQuDetailedAddressBeanV2;

public class ZiQuAddressHolder {
    public ZiQuDetailedAddressBeanV2.ZiQuDetailedAddressData data;

    public ZiQuAddressHolder(ZiQuDetailedAddressBeanV2.ZiQuDetailedAddressData data) {
        this.data = data;
    }
}
