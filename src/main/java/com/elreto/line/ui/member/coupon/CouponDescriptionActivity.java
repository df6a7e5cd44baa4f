/*
 * Completes ABLECouponDescriptionActivity by building the bottom bar from a fresh
 * BottomBarBuilder. It also routes the cart, home and news hooks to ModuleNavigator, passing this
 * activity in each call.
 */
package com.elreto.line.ui.member.coupon;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.main.fragment.coupon.ABLECouponDescriptionActivity;

public class CouponDescriptionActivity extends ABLECouponDescriptionActivity {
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
