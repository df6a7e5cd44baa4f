/*
 * Runs on the UI thread and hands the Alipay result map to handleAlipayResult with type 4 and a
 * null string, which selects the map-parsing branch.
 */
package com.elreto.ui.pay.flow;

import java.util.Map;

class AlipayGlobalCnResultRunnable implements Runnable {
    final AlipayGlobalCnPayThread payThread;
    final Map result;

    AlipayGlobalCnResultRunnable(AlipayGlobalCnPayThread payThread, Map result) {
        this.payThread = payThread;
        this.result = result;
    }

    @Override
    public void run() {
        AlipayGlobalCnCallback owner = payThread.owner;
        owner.model.handleAlipayResult(owner.activity, 4, result, null,
                owner.callBack);
    }
}
