/*
 * Shows a CouponFragment in coupon_frame_layout from the loadCoupons override of
 * ABLEMyCouponActivity. The bottom bar and the ModuleNavigator routes for cart, home and news are
 * supplied the same way as on the other member screens.
 */
package com.elreto.line.ui.member.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.fragment.CouponFragment;
import com.elreto.ui.member.coupon.ABLEMyCouponActivity;

public class MyCouponActivity extends ABLEMyCouponActivity {
    @Override
    public void loadCoupons() {
        Fragment mFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // This is the same action=activity argument that MeActivity gives its fragment. It is set
        // before commit because arguments cannot change once the fragment is attached.
        bundle.putString("action", "activity");
        mFragment.setArguments(bundle);
        // replace clears whatever fragment is already in coupon_frame_layout, so repeated
        // loadCoupons calls leave one CouponFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.coupon_frame_layout,
                mFragment).commit();
    }

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int selectedTabId) {
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }
}
