/*
 * Pairs an activity with one promotion entry from the change-promotions model, both in public
 * fields.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.ChangePromotions;

public class PromotionHolder {
    public Activity activity;

    public ChangePromotions.CPromotions promotion;

    public PromotionHolder(Activity activity, ChangePromotions.CPromotions promotion) {
        this.activity = activity;
        this.promotion = promotion;
    }
}
