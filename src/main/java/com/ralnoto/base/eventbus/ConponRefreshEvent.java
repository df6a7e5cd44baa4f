/*
 * A stateless marker type, meaningful only through its class identity.
 */
package com.ralnoto.base.eventbus;

//  更新优惠券的数量
public class ConponRefreshEvent {
    public ConponRefreshEvent() {

    }
}
