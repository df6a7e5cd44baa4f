/*
 * Declares the payment actions a caller can request, matching PayHandler method for method but
 * without the callback parameter. PayPresenter implements it by handing each call to its handler
 * with itself as the callback, so a caller needs no callback of its own.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.content.Intent;

import com.elreto.base.model.member.OrderDetailBeanV7;

/**
 * 支付导航接口
 */

public interface PayNavigator {
    void requestPayStyles(Activity activity);

    void loadPayStyle(int payStyle);

    void requestPrePay(Activity activity);

    void payOrder(Activity activity, String orderId, OrderDetailBeanV7 bean);

    void payOrderLater(Activity activity, String orderId, OrderDetailBeanV7 bean);

    /**
     * Same argument order as PayHandler: data comes before requestCode and resultCode.
     */
    void handleActivityResult(Activity activity, Intent data, int requestCode, int resultCode);

    void payWithAlipay(Activity activity, String orderId);

    void payWithWechat(Activity activity, String orderId);

    void payWithToken(Activity activity, String orderId, String token);

    void payWithCard(Activity activity, String orderId);

    void payWithSavedCard(Activity activity, String orderId, String cardId);

    void payWithBalance(Activity activity, String orderId);

    void payWithCod(Activity activity, String orderId);

    void payWithPayPal(Activity activity, String orderId);

    void payWithUnionPay(Activity activity, String orderId);

    void payWithVoucher(Activity activity, String orderId, String voucherCode);
}
