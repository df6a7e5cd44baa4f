/*
 * Ends the coupon payment step of ABLECouponPayActivity: openCouponList replaces this screen with
 * CouponResultActivity. The remaining overrides supply the bottom bar and the ModuleNavigator
 * routes.
 */
package com.elreto.line.ui.member.coupon;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.pay.CouponResultActivity;
import com.elreto.ui.pay.ABLECouponPayActivity;

public class CouponPayActivity extends ABLECouponPayActivity {
    @Override
    public void openCouponList() {
        Intent intent = new Intent(this, CouponResultActivity.class);
        startActivity(intent);
        // finish removes this payment screen from the back stack, so Back from the result screen
        // does not come back here. The transition override comes after finish so the slide covers
        // this switch.
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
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
