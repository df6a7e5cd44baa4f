/*
 * A field-less marker object that carries meaning only through its type.
 */
package com.ralnoto.base.eventbus;

// 会员订单Tips
public class OrderTipsEvent {

    public OrderTipsEvent() {
    }
}
