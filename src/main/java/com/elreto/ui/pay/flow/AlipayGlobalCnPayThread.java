/*
 * Runs the blocking Alipay payV2 call off the UI thread. It then posts the result map to the
 * activity's UI thread through AlipayGlobalCnResultRunnable.
 */
package com.elreto.ui.pay.flow;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayGlobalCnPayThread implements Runnable {
    final AlipayGlobalCnCallback owner;
    final String orderInfo;

    AlipayGlobalCnPayThread(AlipayGlobalCnCallback owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Map<String, String> map = (new PayTask(owner.activity)).payV2(orderInfo, true);
        owner.activity.runOnUiThread(new AlipayGlobalCnResultRunnable(this, map));
    }
}
