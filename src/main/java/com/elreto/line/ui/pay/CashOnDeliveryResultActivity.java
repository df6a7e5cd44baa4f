/*
 * Supplies the cash-on-delivery result screen inherited from ABLECashOnDeliveryResultActivity with
 * the bottom bar from BottomBarBuilder, with ModuleNavigator moves to the home tab, news centre
 * and cart, and with a hand-off to OrderDetailActivity. PaymentActivity.launchWaitPage opens this
 * screen.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.pay.ABLECashOnDeliveryResultActivity;

public class CashOnDeliveryResultActivity extends ABLECashOnDeliveryResultActivity {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void openOrderDetail(String orderId) {
        Intent intent = new Intent(CashOnDeliveryResultActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // The result page closes once the order detail starts, so Back from the detail does not
        // return here. The transition is set after both calls.
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);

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
