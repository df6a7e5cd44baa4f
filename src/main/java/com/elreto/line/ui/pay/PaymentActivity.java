/*
 * Routes the payment screen inherited from ABLEPaymentActivity to the next page for each outcome:
 * launchWebPayment opens BankTransferResultActivity, launchWaitPage opens
 * CashOnDeliveryResultActivity, and launchPayResult opens PaySuccessActivity. startPayPal opens
 * WebPayActivity with orderId, orderNo and orderPrice. Every route finishes this screen, so Back
 * never returns to payment. ConfirmOrderActivity.startPayment opens it with orderId and orderNo.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.pay.ABLEPaymentActivity;

public class PaymentActivity extends ABLEPaymentActivity {
    @Override
    public void launchWebPayment() {
        // None of the three result intents carries extras, so nothing about the order is passed on
        // from here.
        startActivity(new Intent(PaymentActivity.this, BankTransferResultActivity.class));
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void launchWaitPage() {
        startActivity(new Intent(PaymentActivity.this, CashOnDeliveryResultActivity.class));
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void launchPayResult() {
        startActivity(new Intent(PaymentActivity.this, PaySuccessActivity.class));
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void startPayPal(String orderId, String orderNo, String orderPrice) {
        Intent intent = new Intent(PaymentActivity.this, WebPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderPrice", orderPrice);
        startActivity(intent);
        // Unlike the three result routes, no slide transition is set here, so the default
        // animation plays.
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

    /**
     * The three listener callbacks from here down have empty bodies, so these events trigger
     * nothing at this level.
     */
    @Override
    public void onPrePayLoaded(PrePay prePay) {
    }

    @Override
    public void onPayStyleSelected(PayStyleBean payStyleBean) {
    }

    @Override
    public void onFinished() {
    }
}
