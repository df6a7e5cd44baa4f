/*
 * Base activity that shows the me layout, colours the status bar black, and picks dark or light
 * status-bar text from the gray level of the app theme's colour. It then hands off to the
 * subclass's initData, and releases the ImmersionBar tied to the activity in onDestroy.
 */
package com.elreto.ui.main.fragment.me;

import android.os.Bundle;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.main.fragment.R;
import com.gyf.barlibrary.ImmersionBar;

public abstract class ABLEMeActivity extends ABLENormalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_me);

        // The status bar is styled before subclass data loading begins.
        initViews();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ImmersionBar.with(this).destroy();
    }

    private void initViews() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.statusBarDarkFont(ABLEStaticUtils.getColorGrayLevel(AppInfoUtils.getAppInfo(this).data.themeResource));
        mImmersionBar.init();
    }

    public abstract void initData();
}
