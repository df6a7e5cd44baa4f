/*
 * Completes ABLEBuyCouponActivity for this app. openPayResult passes an order id and a price on to
 * CouponPayActivity, and the other overrides supply the bottom bar and the ModuleNavigator routes
 * for cart, home and news.
 */
package com.elreto.line.ui.member.coupon;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.main.fragment.coupon.ABLEBuyCouponActivity;

public class BuyCouponActivity extends ABLEBuyCouponActivity {
    @Override
    public void openPayResult(String orderId, String price) {
        Intent intent = new Intent(this, CouponPayActivity.class);
        // orderId and price are both strings and are forwarded as given, so the price arrives as
        // unparsed text.
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        startActivity(intent);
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
