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
 * Cart screen base class. Subclasses supply initData, which runs after the views and status bar
 * are set up.
 */
public abstract class ABLECartActivity extends ABLENavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_cart);
        initViews();
        initData();
        // Registration comes after initData, so a BackEvent posted during initData is not
        // received.
        EventBus.c().b(this);
    }

    private void initViews() {

        ImmersionBar mImmersionBar = ImmersionBar.a(this);
        mImmersionBar.a(R.color.black);
        mImmersionBar.d(
                ABLEStaticUtils.getColorGrayLevel(AppInfoUtils.getAppInfo(this).data.themeResource));
        mImmersionBar.b();
    }


    public abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImmersionBar state and unregisters from EventBus so the finished activity is
        // not kept by the bus.
        ImmersionBar.a(this).a();
        EventBus.c().c(this);
    }

    /**
     * Any BackEvent closes every open cart screen.
     */
    @Subscribe
    public void onEvent(BackEvent event) {

        finish();

    }
}
