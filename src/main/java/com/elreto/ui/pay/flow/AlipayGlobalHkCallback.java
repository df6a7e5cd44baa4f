/*
 * Receives the server reply that holds an Alipay order string in "msg" and starts an
 * AlipayGlobalHkPayThread to pay with it. The result later reaches
 * PaymentModelImpl.handleAlipayResult as type 3.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.request.RequestManager;

import org.json.JSONObject;

class AlipayGlobalHkCallback implements RequestManager.JsonListener {
    final PaymentModelImpl model;
    final Activity activity;
    final PayCallback callBack;

    AlipayGlobalHkCallback(PaymentModelImpl model, Activity activity, PayCallback payCallback) {
        this.model = model;
        this.activity = activity;
        this.callBack = payCallback;
    }

    @Override
    public void xxJson(String s) {
        try {
            // If the reply is not JSON or has no "msg", getString throws and the error is only
            // printed. An empty msg is skipped the same way, and the PayCallback is never
            // notified.
            String msg = (new JSONObject(s)).getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                (new Thread(new AlipayGlobalHkPayThread(this, msg))).start();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
