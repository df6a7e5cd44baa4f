/*
 * Wraps a single activity reference in a public, mutable field.
 */
package com.elreto.base.event;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
