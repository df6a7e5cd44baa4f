/*
 * Runs the blocking Alipay pay(String) call off the UI thread. It then posts the result string to
 * the activity's UI thread through ForeignAlipayResultRunnable.
 */
package com.elreto.ui.pay.flow;

import com.alipay.sdk.app.PayTask;

class ForeignAlipayPayThread implements Runnable {
    final ForeignAlipayCallback owner;
    final String orderInfo;

    ForeignAlipayPayThread(ForeignAlipayCallback owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = (new PayTask(owner.activity)).pay(orderInfo, true);
        owner.activity.runOnUiThread(new ForeignAlipayResultRunnable(this, result));
    }
}
