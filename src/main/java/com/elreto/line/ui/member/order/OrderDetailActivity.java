/*
 * Supplies the order detail page's actions on top of its base class: opening payment, the delivery
 * note or a web link, showing the bottom bar, and reloading itself for another order. Each opener
 * packs its arguments as string extras under fixed keys and then starts the target page. The news,
 * cart and home hooks are passed to ModuleNavigator.
 */
package com.elreto.line.ui.member.order;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.pay.PaymentActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.member.order.ABLEOrderDetailActivityV3;

/** 订单详情页 */
public class OrderDetailActivity extends ABLEOrderDetailActivityV3 {
    @Override
    public void openPayment(String orderMoney, String orderId, String orderNo) {
        // 打开支付界面
        Intent intent = new Intent(this, PaymentActivity.class);
        // These three keys match the ones the order list page sends, so the payment page gets the
        // same extras from either caller.
        intent.putExtra("orderMoney", orderMoney);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void openDeliveryNote(String orderId) {
        // 打开送货单页面
        Intent intent = new Intent(this, DeliveNoteActivity.class);
        intent.putExtra("orderId", orderId);
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish; the exit animation of 0 means this page does not animate out while the note
        // fades in.
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    public void loadOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // finish() runs before the new page starts, so the detail page is replaced rather than
        // stacked: the new instance loads the given order, and Back does not return to the old
        // one.
        finish();
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void toLinkWeb(String title, String link) {
        Intent intent = new Intent(this, LinkWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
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
