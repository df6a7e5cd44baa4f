/*
 * Pairs one cart promotion item with an activity. The constructor takes the item first and the
 * activity second.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.ShopCartPromotionsItem;

public class CartPromotionHolder {

    public ShopCartPromotionsItem item;

    public Activity activity;

    public CartPromotionHolder(ShopCartPromotionsItem item, Activity activity) {
        this.item = item;
        this.activity = activity;
    }

}
