/*
 * Stand-in for ImmersionBar 2.x (package com.gyf.barlibrary, which no registry serves):
 * ImmersionBar, which lays an activity's content under a coloured or clear status bar. Options
 * are gathered by the chain and applied by init(): the status bar takes statusBarColor (clear
 * by default, and always clear for titleBar(id, false)), dark status bar text on Android 6+ with
 * statusBarDarkFont, and the title bar view is pushed down (padding, and height when fixed) by
 * the status bar's height, once.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Title bar views already pushed down, so that init() run again does not push them twice. */
    private static final Map<View, Boolean> PADDED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private int statusBarColorRes;
    private boolean statusBarFlag = true;
    private boolean darkFont;
    private boolean fullScreen;
    private boolean transparentNavigationBar;
    private boolean keyboardEnable;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColorRes = 0;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigationBar = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    /** Only matters on Android 4.4, which this stand-in does not tint; kept for the chain. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return titleBar(activity.findViewById(viewId));
    }

    public ImmersionBar titleBar(int viewId, boolean statusBarFlag) {
        this.statusBarFlag = statusBarFlag;
        return titleBar(viewId);
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Below Android 5.0 nothing is applied, unlike the library, which on 4.4 makes the status
        // bar translucent and lays a coloured view under it.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColorRes != 0 && statusBarFlag
                    ? ContextCompat.getColor(activity, statusBarColorRes) : Color.TRANSPARENT);
            if (transparentNavigationBar) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (fullScreen || transparentNavigationBar) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            pushDown(titleBar);
        }
    }

    private void pushDown(View view) {
        if (view == null || PADDED.containsKey(view)) {
            return;
        }
        PADDED.put(view, Boolean.TRUE);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Nothing is held for the activity, so there is nothing to release. */
    public void destroy() {
    }
}
