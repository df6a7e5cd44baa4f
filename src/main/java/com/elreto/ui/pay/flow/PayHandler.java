/*
 * Declares the operations that carry out a payment: loading pay styles, requesting pre-pay data,
 * paying or deferring an order, reading activity results, and one entry point per payment channel.
 * Every method takes as its last argument the PayCallback it reports to, so the caller picks the
 * receiver on each call. PayPresenter creates a PaymentModelImpl as this handler and passes itself
 * on every call.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.content.Intent;

import com.elreto.base.model.member.OrderDetailBeanV7;

/**
 * 支付控制器接口
 */

public interface PayHandler {

    void requestPayStyles(Activity activity, PayCallback callback);

    void loadPayStyle(int payStyle, PayCallback callback);

    void requestPrePay(Activity activity, PayCallback callback);

    /**
     * payOrder and payOrderLater take identical arguments; only the method chosen tells them
     * apart.
     */
    void payOrder(Activity activity, String orderId, OrderDetailBeanV7 bean, PayCallback callback);

    void payOrderLater(Activity activity, String orderId, OrderDetailBeanV7 bean, PayCallback callback);

    /**
     * Takes onActivityResult values in the order data, requestCode, resultCode, which differs from
     * the framework's requestCode, resultCode, data order.
     */
    void handleActivityResult(Activity activity, Intent data, int requestCode, int resultCode, PayCallback callback);

    void payWithAlipay(Activity activity, String orderId, PayCallback callback);

    void payWithBalance(Activity activity, String orderId, PayCallback callback);

    void payWithToken(Activity activity, String orderId, String token, PayCallback callback);

    void payWithCard(Activity activity, String orderId, PayCallback callback);

    void payWithSavedCard(Activity activity, String orderId, String cardId, PayCallback callback);

    void payWithCod(Activity activity, String orderId, PayCallback callback);

    void payWithWechat(Activity activity, String orderId, PayCallback callback);

    void payWithPayPal(Activity activity, String orderId, PayCallback callback);

    void payWithUnionPay(Activity activity, String orderId, PayCallback callback);

    void payWithVoucher(Activity activity, String orderId, String voucherCode, PayCallback callback);
}
