/*
 * Runs on the UI thread and hands the Alipay result string to handleAlipayResult with type 2 and a
 * null map, which selects the string-parsing branch.
 */
package com.elreto.ui.pay.flow;

class ForeignAlipayResultRunnable implements Runnable {
    final ForeignAlipayPayThread payThread;
    final String result;

    ForeignAlipayResultRunnable(ForeignAlipayPayThread payThread, String result) {
        this.payThread = payThread;
        this.result = result;
    }

    @Override
    public void run() {
        ForeignAlipayCallback owner = payThread.owner;
        owner.model.handleAlipayResult(owner.activity, 2, null, result,
                owner.callBack);
    }
}
