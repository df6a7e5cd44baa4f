/*
 * Wraps one activity reference in a public field set by the constructor.
 */
package com.elreto.base.event;

import android.app.Activity;

public class ActivityRefHolder {
    public Activity activity;
    public ActivityRefHolder(Activity activity) {
        this.activity = activity;
    }
}
