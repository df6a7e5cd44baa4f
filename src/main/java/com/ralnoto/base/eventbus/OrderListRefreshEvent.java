/*
 * A marker type with no fields, identified only by its class.
 */
package com.ralnoto.base.eventbus;

// 订单列表刷新
public class OrderListRefreshEvent {
    public OrderListRefreshEvent() {}
}
