/*
 * Runs on the UI thread and hands the Alipay result string to handleAlipayResult with type 3 and a
 * null map, which selects the string-parsing branch.
 */
package com.elreto.ui.pay.flow;

class AlipayGlobalHkResultRunnable implements Runnable {
    final AlipayGlobalHkPayThread payThread;
    final String result;

    AlipayGlobalHkResultRunnable(AlipayGlobalHkPayThread payThread, String result) {
        this.payThread = payThread;
        this.result = result;
    }

    @Override
    public void run() {
        AlipayGlobalHkCallback owner = payThread.owner;
        owner.model.handleAlipayResult(owner.activity, 3, null, result,
                owner.callBack);
    }
}
