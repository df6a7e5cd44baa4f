/*
 * Declares the screen side of the payment flow, with the same fifteen methods and signatures as
 * PayCallback but as a separate type. PayPresenter holds one and relays each PayCallback event to
 * the matching method here, so an implementing screen receives events only through the presenter.
 */
package com.elreto.ui.pay.flow;

import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PrePay;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 支付方式显示界面
 */

public interface PayView {

    void showFailure();

    void showContent();

    void onRetry();

    void onFinished();

    void onOrderDetail(OrderDetailBeanV7 orderDetailBeanV7);

    void showPayStyle(PayStyleBean payStyleBean);

    void onPayStyleSelected(PayStyleBean bean);

    /**
     * Receives the bean and string exactly as the handler reported them to the presenter.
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
