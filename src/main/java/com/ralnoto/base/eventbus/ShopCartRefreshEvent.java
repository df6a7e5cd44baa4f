/*
 * A marker type with no fields, recognized only by its class.
 */
package com.ralnoto.base.eventbus;

//更新购物车Tips
public class ShopCartRefreshEvent {
    public ShopCartRefreshEvent() {

    }
}
