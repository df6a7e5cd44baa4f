/*
 * Fills in the order list page's actions. Choosing an order opens the detail page, and paying
 * opens the payment page; both use the same slide animation. The bottom bar and the news, cart and
 * home hooks go to BottomBarBuilder and ModuleNavigator.
 */
package com.elreto.line.ui.member.order;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.pay.PaymentActivity;
import com.elreto.ui.member.order.ABLEOrderListActivity;

/** 订单列表页 */
public class OrderListActivity extends ABLEOrderListActivity {
    @Override
    public void openOrderPage(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The detail page receives only the order id, under the same key it uses when it reloads
        // itself.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void openPayment(String orderMoney, String orderId, String orderNo) {
        // 打开支付界面
        Intent intent = new Intent(this, PaymentActivity.class);
        // The amount, id and number are all passed as strings, as given, under the same keys the
        // detail page uses.
        intent.putExtra("orderMoney", orderMoney);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }
}
