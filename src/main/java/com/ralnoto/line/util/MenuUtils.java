/*
 * Static helpers that take the user from any activity to the main screen or the news center. The
 * home and cart paths post a MenuHomeEvent with a bottom-tab index on EventBus, then start
 * MainActivity and finish the calling activity.
 */
package com.ralnoto.line.util;

import android.app.Activity;
import android.content.Intent;

import com.ralnoto.base.eventbus.MenuHomeEvent;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.member.news.NewsCenterActivity;

import org.greenrobot.eventbus.EventBus;

public class MenuUtils {

    /**
     * 跳转首页
     *
     * @param activity
     * @param pos      checkedBottomTabs
     */
    public static void toMain(Activity activity, int pos) {
        EventBus.getDefault().post(new MenuHomeEvent(pos));
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 跳转购物车
     *
     * @param activity
     */
    public static void toCart(Activity activity) {
        // Tab index 2 is the cart tab, so this does exactly what toMain(activity, 2) does.
        EventBus.getDefault().post(new MenuHomeEvent(2));
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 跳转新闻中心
     *
     * @param activity
     */
    public static void toNews(Activity activity) {
        // Unlike the other two helpers, this posts no event and leaves the calling activity open.
        activity.startActivity(new Intent(activity, NewsCenterActivity.class));
    }

}
