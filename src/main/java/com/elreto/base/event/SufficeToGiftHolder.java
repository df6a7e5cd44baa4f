/*
 * Carries an activity, a count and one suffice-to-gift model as public fields. The constructor
 * takes them in the order activity, count, model.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.SufficeToGiftModel;

public class SufficeToGiftHolder {

    public SufficeToGiftModel model;

    public Activity activity;

    public int count;

    public SufficeToGiftHolder(Activity activity, int count, SufficeToGiftModel model) {
        this.activity = activity;
        this.count = count;
        this.model = model;
    }
}
