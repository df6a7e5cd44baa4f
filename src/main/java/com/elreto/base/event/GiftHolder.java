/*
 * Carries an activity, a count, a text and one gift from the cart promotions model, all as public
 * fields.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.ShopCartPromotions;

public class GiftHolder {

    public ShopCartPromotions.Gift gift;

    public Activity activity;

    public int count;

    public String text;

    /**
     * The arguments come in the order activity, count, text, gift, which differs from the order of
     * the field declarations.
     */
    public GiftHolder(Activity activity, int count, String text,ShopCartPromotions.Gift gift) {
        this.activity = activity;
        this.count = count;
        this.gift = gift;
        this.text = text;
    }

}
