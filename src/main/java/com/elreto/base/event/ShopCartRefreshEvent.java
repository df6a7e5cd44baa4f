/*
 * Cart reload request whose source Activity is optional.
 */
package com.elreto.base.event;

import android.app.Activity;

/**
 * Asks the cart to reload. The Activity, when given, is the one whose change caused it.
 */
public class ShopCartRefreshEvent {

    public Activity activity;

    /**
     * Leaves activity null for a reload with no source screen.
     */
    public ShopCartRefreshEvent() {
    }

    public ShopCartRefreshEvent(Activity activity) {
        this.activity = activity;
    }
}
