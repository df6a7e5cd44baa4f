/*
 * Supplies the payment state page inherited from ABLEPayStateActivity, which
 * WebPayActivity.onPayResult opens with orderId, orderNo and orderPrice extras. It adds the bottom
 * bar, home, news and cart moves, and a move to OrderDetailActivity.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.pay.ABLEPayStateActivity;

public class PayStateActivity extends ABLEPayStateActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // Here finish comes before startActivity and no transition is set, so the default
        // animation plays. This page still leaves the back stack.
        finish();
        startActivity(intent);
    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
