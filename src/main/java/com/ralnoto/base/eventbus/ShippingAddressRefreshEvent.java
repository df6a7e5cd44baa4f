/*
 * A stateless marker type, meaningful only through its class identity.
 */
package com.ralnoto.base.eventbus;

//更新收件地址
public class ShippingAddressRefreshEvent {
    public ShippingAddressRefreshEvent() {

    }

}
