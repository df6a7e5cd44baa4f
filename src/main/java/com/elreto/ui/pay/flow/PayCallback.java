/*
 * Declares the events a payment flow reports while it runs: page states, loaded order details, pay
 * styles, pre-pay data and the start of a PayPal or WeChat payment. PayPresenter implements it,
 * passes itself to every PayHandler call and relays each event to its PayView.
 */
package com.elreto.ui.pay.flow;

import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 支付回调
 */

public interface PayCallback {

    void showFailure();

    void showContent();

    void onRetry();

    void onFinished();

    void onOrderDetail(OrderDetailBeanV7 orderDetailBeanV7);

    void showPayStyle(PayStyleBean payStyleBean);

    void onPayStyleSelected(PayStyleBean bean);

    /**
     * PayPresenter hands str to the view unchanged together with the bean.
     */
    void onPayStyleResult(PayStyleBean bean, String str);

    void showPrePay(PrePay prePay);

    void onPrePayLoaded(PrePay prePay);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void onPayPalStart(PayPalConfiguration config, PayPalPayment payment);

    void onWechatPayStart(PayReq req, String orderId);
}
