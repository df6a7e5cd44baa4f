/*
 * Carries an activity and two strings. The constructor takes text before title, so swapping the
 * arguments passes silently.
 */
package com.elreto.base.event;

import android.app.Activity;

public class ActivityTextHolder {
    public Activity activity;
    public String text;
    public String title;

    public ActivityTextHolder(Activity activity, String text, String title) {
        this.activity = activity;
        this.text = text;
        this.title = title;
    }

}
