/*
 * Event that pairs the Activity starting news details with the chosen NewsItemBean; the
 * constructor sets both.
 */
package com.elreto.ui.main.fragment.bean;

import android.app.Activity;

public class StartToNewsDetailsEvent {
    public Activity activity;

    public NewsResponseBean.NewsItemBean itemBean;

    public StartToNewsDetailsEvent(Activity activity, NewsResponseBean.NewsItemBean itemBean) {
        this.activity = activity;
        this.itemBean = itemBean;
    }
}
