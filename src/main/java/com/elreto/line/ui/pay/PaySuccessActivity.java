/*
 * Supplies the payment success page inherited from ABLEPaySuccessActivity, which
 * PaymentActivity.launchPayResult opens without extras. It adds the bottom bar, home, news and
 * cart moves via ModuleNavigator, and a move to OrderDetailActivity.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.pay.ABLEPaySuccessActivity;

/**
 * @描述 成功结果页
 */
public class PaySuccessActivity extends ABLEPaySuccessActivity {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    /**
     * 跳转去订单详情
     */
    @Override
    public void openOrderDetail(String orderId) {
        Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // The success page finishes as the detail opens, so Back from the detail skips it. The
        // transition call follows both steps so the slide applies to this switch.
        startActivity(intent);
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
