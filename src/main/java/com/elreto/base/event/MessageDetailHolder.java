/*
 * Carries an activity, a title string and one message entry from the message detail model, all as
 * public fields that the constructor assigns.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.message.MessageDetailBean;

public class MessageDetailHolder {
    public Activity activity;

    public String title;

    public MessageDetailBean.MessageListBean message;

    public MessageDetailHolder(Activity activity, String title, MessageDetailBean.MessageListBean message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }
}
