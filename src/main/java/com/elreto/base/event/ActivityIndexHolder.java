/*
 * Groups an activity with two integers, an index and a count, as public fields that the
 * constructor assigns.
 */
package com.elreto.base.event;

import android.app.Activity;

public class ActivityIndexHolder {

    public Activity activity;
    public int index;
    public int count;

    public ActivityIndexHolder(Activity activity, int index, int count) {
        this.activity = activity;
        this.index = index;
        this.count = count;
    }
}
