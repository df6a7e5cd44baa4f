/*
 * Wraps one order-confirmation address model in a public field that is set at construction.
 */
package com.elreto.base.event;

import com.elreto.base.model.ConfirmOrderAddressModel;

public class ConfirmOrderAddressHolder {
    public ConfirmOrderAddressModel address;

    public ConfirmOrderAddressHolder(ConfirmOrderAddressModel address) {
        this.address = address;
    }
}
