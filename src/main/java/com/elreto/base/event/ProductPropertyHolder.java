/*
 * Event holder whose single constructor fills all five public fields as given, in order.
 */
package com.elreto.base.event;

import android.app.Activity;

/**
 * Carries a cart row whose properties are to be picked again: both product ids, the image and the
 * row's position.
 */
public class ProductPropertyHolder {

    /**
     * Held as a plain reference, so any subscriber holding the event also holds the Activity.
     */
    public Activity activity;

    public String productId;

    public String productTitle;

    public String productImageUrl;

    public int cartItemIndex;

    public ProductPropertyHolder(Activity activity, String productId, String productTitle, String productImageUrl, int cartItemIndex) {
        this.activity = activity;
        this.productId = productId;
        this.productTitle = productTitle;
        this.productImageUrl = productImageUrl;
        this.cartItemIndex = cartItemIndex;
    }
}
