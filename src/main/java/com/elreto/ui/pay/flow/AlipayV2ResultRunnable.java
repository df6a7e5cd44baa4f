/*
 * Runs on the UI thread and hands the Alipay result map to handleAlipayResult with type 1 and a
 * null string, which selects the map-parsing branch.
 */
package com.elreto.ui.pay.flow;

import java.util.Map;

class AlipayV2ResultRunnable implements Runnable {
    final AlipayV2PayThread payThread;
    final Map result;

    AlipayV2ResultRunnable(AlipayV2PayThread payThread, Map result) {
        this.payThread = payThread;
        this.result = result;
    }

    @Override
    public void run() {
        AlipayV2Callback owner = payThread.owner;
        owner.model.handleAlipayResult(owner.activity, 1, result, null,
                owner.callBack);
    }
}
