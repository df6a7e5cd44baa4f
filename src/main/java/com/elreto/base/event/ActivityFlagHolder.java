/*
 * Groups an activity, an integer index and a boolean flag in public fields that stay mutable after
 * construction.
 */
package com.elreto.base.event;

import android.app.Activity;

public class ActivityFlagHolder {

    public Activity activity;

    public int index;

    public boolean flag;

    public ActivityFlagHolder(Activity activity, int index, boolean flag) {
        this.activity = activity;
        this.index = index;
        this.flag = flag;
    }
}
