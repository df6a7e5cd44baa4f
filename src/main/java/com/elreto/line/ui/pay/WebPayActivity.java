/*
 * Supplies the web payment page inherited from ABLEPayWebViewActivity, which
 * PaymentActivity.startPayPal opens, with the bottom bar and with ModuleNavigator moves to home,
 * news and cart. onPayResult passes the order on to PayStateActivity.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.pay.ABLEPayWebViewActivity;

public class WebPayActivity extends ABLEPayWebViewActivity {
    @Override
    public void onPayResult(String orderId, String orderNo, String orderPrice) {
        // The same three keys that startPayPal filled are written again. This page then finishes,
        // so Back does not reopen the web payment.
        Intent intent = new Intent(WebPayActivity.this, PayStateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderPrice", orderPrice);
        startActivity(intent);
        finish();
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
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
