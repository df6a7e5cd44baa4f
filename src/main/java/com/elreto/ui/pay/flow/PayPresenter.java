/*
 * Connects a PayView to a PaymentModelImpl: requests arriving through PayNavigator go to the
 * handler with this presenter as the PayCallback, and each event the handler reports back is
 * relayed to the view. Requests run caller to presenter to handler, and results run handler to
 * presenter to view. The only state is the view and handler references set in the constructor.
 * Every relay to the view is skipped while view is null, whereas calls to the handler are made
 * without a null check.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.content.Intent;

import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 支付方式显示处理
 */

public class PayPresenter implements PayNavigator, PayCallback {

    /**
     * Receiver of every relayed event; each relay tests it for null first, so with a null view the
     * events are dropped.
     */
    private PayView view;
    /**
     * Created once in the constructor and never replaced, so every request goes to the same
     * handler instance.
     */
    private PayHandler handler;

    /**
     * token and payType are not kept here; they go only to the handler's constructor.
     */
    public PayPresenter(PayView view, String token, int payType) {
        this.view = view;
        this.handler = new PaymentModelImpl(token, payType);
    }


    /**
     * Like every PayCallback method below, this only passes the event to the view when one is set.
     */
    @Override
    public void showFailure() {
        if (view != null)
            view.showFailure();
    }

    @Override
    public void showContent() {
        if (view != null)
            view.showContent();
    }

    @Override
    public void onRetry() {
        if (view != null)
            view.onRetry();
    }

    @Override
    public void onFinished() {
        if (view != null)
            view.onFinished();
    }

    @Override
    public void requestPayStyles(Activity activity) {
        // Passing this makes the handler report results through this presenter's PayCallback
        // methods, which relay them to the view.
        handler.requestPayStyles(activity, this);
    }

    @Override
    public void onOrderDetail(OrderDetailBeanV7 orderDetailBeanV7) {
        if (view != null)
            view.onOrderDetail(orderDetailBeanV7);
    }

    @Override
    public void showPayStyle(PayStyleBean payStyleBean) {
        if (view != null)
            view.showPayStyle(payStyleBean);
    }

    @Override
    public void onPayStyleSelected(PayStyleBean bean) {
        if (view != null)
            view.onPayStyleSelected(bean);
    }

    @Override
    public void onPayStyleResult(PayStyleBean bean, String str) {
        if (view != null)
            view.onPayStyleResult(bean, str);
    }

    @Override
    public void loadPayStyle(int payStyle) {
        // payStyle is passed through as given; its meaning is decided by the handler.
        handler.loadPayStyle(payStyle, this);
    }

    @Override
    public void requestPrePay(Activity activity) {
        handler.requestPrePay(activity, this);
    }

    @Override
    public void showPrePay(PrePay prePay) {
        if (view != null)
            view.showPrePay(prePay);
    }

    @Override
    public void onPrePayLoaded(PrePay prePay) {
        if (view != null)
            view.onPrePayLoaded(prePay);
    }

    @Override
    public void payOrder(final Activity activity, final String orderId, final OrderDetailBeanV7 bean) {
        // The final modifiers have no effect here, since the values are only passed on.
        handler.payOrder(activity, orderId, bean, this);
    }

    @Override
    public void payOrderLater(Activity activity, String orderId, OrderDetailBeanV7 bean) {
        handler.payOrderLater(activity, orderId, bean, this);
    }

    @Override
    public void handleActivityResult(Activity activity, Intent data, int requestCode, int resultCode) {
        // Passes the activity result values through unchanged, keeping the data, requestCode,
        // resultCode order.
        handler.handleActivityResult(activity, data, requestCode, resultCode, this);
    }

    @Override
    public void payWithAlipay(Activity activity, String orderId) {
        handler.payWithAlipay(activity, orderId, this);
    }

    @Override
    public void showLoading() {
        if (view != null)
            view.showLoading();
    }

    @Override
    public void hideLoading() {
        if (view != null)
            view.hideLoading();
    }

    @Override
    public void showEmpty() {
        if (view != null)
            view.showEmpty();
    }

    @Override
    public void payWithWechat(Activity activity, String orderId) {
        handler.payWithWechat(activity, orderId, this);
    }

    @Override
    public void onWechatPayStart(PayReq req, String orderId) {
        // Hands the prepared WeChat PayReq and its order id to the view.
        if (view != null)
            view.onWechatPayStart(req, orderId);
    }

    @Override
    public void payWithToken(Activity activity, String orderId, String token) {
        handler.payWithToken(activity, orderId, token, this);
    }

    @Override
    public void payWithCard(Activity activity, String orderId) {
        handler.payWithCard(activity, orderId, this);
    }

    @Override
    public void payWithSavedCard(Activity activity, String orderId, String cardId) {
        handler.payWithSavedCard(activity, orderId, cardId, this);
    }

    @Override
    public void payWithBalance(Activity activity, String orderId) {
        handler.payWithBalance(activity, orderId, this);
    }

    @Override
    public void payWithCod(Activity activity, String orderId) {
        handler.payWithCod(activity, orderId, this);
    }

    @Override
    public void onPayPalStart(PayPalConfiguration config, PayPalPayment payment) {
        // Hands the PayPal configuration and payment to the view.
        if (view != null)
            view.onPayPalStart(config, payment);
    }

    @Override
    public void payWithPayPal(Activity activity, String orderId) {
        handler.payWithPayPal(activity, orderId, this);
    }

    @Override
    public void payWithUnionPay(Activity activity, String orderId) {
        handler.payWithUnionPay(activity, orderId, this);
    }

    @Override
    public void payWithVoucher(Activity activity, String orderId, String voucherCode) {
        // voucherCode is forwarded as given, with no check here.
        handler.payWithVoucher(activity, orderId, voucherCode, this);
    }
}
