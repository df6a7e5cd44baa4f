/*
 * Plain holder with public writable fields and no constructor, so the poster sets each field after
 * creating it.
 */
package com.elreto.base.event;

import android.app.Activity;

/**
 * Carries a cart item's chosen promotion with the Activity that asked for it.
 */
public class CartItemPromotionEvent {

    public Activity activity;

    public int itemId;

    public int promotionId;

    public String category;
}
