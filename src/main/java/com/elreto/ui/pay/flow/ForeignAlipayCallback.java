/*
 * Receives the server reply that holds an Alipay order string in "msg" and starts a
 * ForeignAlipayPayThread to pay with it. The result later reaches
 * PaymentModelImpl.handleAlipayResult as type 2.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.RequestManager;

import org.json.JSONObject;

class ForeignAlipayCallback implements RequestManager.JsonListener {
    final PaymentModelImpl model;
    final Activity activity;
    final PayCallback callBack;

    ForeignAlipayCallback(PaymentModelImpl model, Activity activity, PayCallback payCallback) {
        this.model = model;
        this.activity = activity;
        this.callBack = payCallback;
    }

    @Override
    public void xxJson(String s) {
        // The raw reply is logged before parsing, so replies that later fail to parse are still
        // recorded.
        LogUtil.info("log", (new StringBuilder()).append("国际支付宝数据").append(s).toString());
        try {
            // If the reply is not JSON or has no "msg", getString throws and the error is only
            // printed. An empty msg is skipped, and the PayCallback is never notified.
            String msg = (new JSONObject(s)).getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                (new Thread(new ForeignAlipayPayThread(this, msg))).start();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
