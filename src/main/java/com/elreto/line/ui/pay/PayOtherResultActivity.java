/*
 * Supplies the result page inherited from ABLEPayOtherResultActivity with the bottom bar, with
 * home, news and cart moves via ModuleNavigator, and with a move to OrderDetailActivity.
 * ConfirmOrderActivity.onOrderFailure opens this page without any extras.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.pay.ABLEPayOtherResultActivity;

/**
 * @描述 其他结果页面
 */
public class PayOtherResultActivity extends ABLEPayOtherResultActivity {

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
        Intent intent = new Intent(PayOtherResultActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // Start, then finish, then set the slide transition: the result page leaves the back
        // stack, and the animation covers the switch to the order detail.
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
