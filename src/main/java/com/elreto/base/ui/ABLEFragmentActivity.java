/*
 * Template base activity whose onCreate runs a fixed sequence: a possible app reboot on restore, a
 * forced portrait orientation, the layout, initImmersionBar, initView, initViews, initData,
 * initListeners, then setBottomView. The immersionBar field set by initImmersionBar is shared with
 * the navigation-bar observer and onDestroy. An override that does not assign it leaves those
 * calls with a null field. On EMUI 3.1 the activity watches the "navigationbar_is_min" system
 * setting while it is alive.
 */
package com.elreto.base.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.elreto.base.R;
import com.elreto.base.util.ABLEStaticUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.jude.swipbackhelper.activity.SwipeBaseActivity;

/**
 * Activity基类
 */

public abstract class ABLEFragmentActivity extends SwipeBaseActivity {

    protected abstract int getLayoutResId();

    public ImmersionBar immersionBar;

    protected abstract void initViews();

    protected abstract void initData();

    protected void initView() {

    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**重新创建的时候重启应用*/
        if (savedInstanceState != null && !TextUtils.equals(getIntent().getStringExtra("reboot_app"), "reboot_app")) ABLEStaticUtils.rebootApp(this);

        // Only a landscape configuration at creation triggers the portrait request.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(getLayoutResId());
        // This runs before the subclass hooks, so they and the observer can use immersionBar.
        initImmersionBar();
        initView();
        initViews();
        initData();
        initListeners();

        //监听虚拟按键状态的切换（全面屏）
        if (OSUtils.isEMUI3_1()) {
            // The observer is registered only when OSUtils reports EMUI 3.1, matching the
            // unregister condition in onDestroy.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, navBarObserver);
        }
        setBottomView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_right);
    }

    private ContentObserver navBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A setting of 1 makes the navigation bar transparent. Any other value, including the
            // default 0 when the setting is absent, gives a black status bar without full screen.
            if (Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0) == 1) {
                immersionBar.transparentNavigationBar();
                immersionBar.init();
            } else {
                immersionBar.statusBarColor(android.R.color.black);
                immersionBar.fullScreen(false);
                immersionBar.init();
            }
        }
    };

    /**
     * 底部按钮显示
     */
    public abstract void setBottomView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is unregistered here, and the immersion bar is released.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().unregisterContentObserver(navBarObserver);
        }
        immersionBar.destroy();
    }
}
