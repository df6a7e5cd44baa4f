package com.elreto.ui.main.fragment.cart;

import android.os.Bundle;

import com.elreto.base.event.BackEvent;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.main.fragment.R;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Cart screen base class. Subclasses supply loadData, which runs after the views and status bar
 * are set up.
 */
public abstract class ABLECartActivity extends ABLENavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_cart);
        initViews();
        loadData();
        // Registration comes after loadData, so a BackEvent posted during loadData is not
        // received.
        EventBus.getDefault().register(this);
    }

    private void initViews() {

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.statusBarDarkFont(
                ABLEStaticUtils.getColorGrayLevel(AppInfoUtils.getAppInfo(this).data.themeResource));
        mImmersionBar.init();
    }


    public abstract void loadData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImmersionBar state and unregisters from EventBus so the finished activity is
        // not kept by the bus.
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any BackEvent closes every open cart screen.
     */
    @Subscribe
    public void onEvent(BackEvent event) {

        finish();

    }
}
