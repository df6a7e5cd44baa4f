/*
 * Sleeps 500 ms off the UI thread, then posts AlipayProgressRunnable to show the completion
 * dialog. handleAlipayResult starts it for types 1 and 4, next to a 3 s thread that dismisses that
 * dialog.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.os.SystemClock;

class AlipayProgressDelayThread extends Thread {
    final PaymentModelImpl model;
    final Activity activity;

    AlipayProgressDelayThread(PaymentModelImpl model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(500);
        activity.runOnUiThread(new AlipayProgressRunnable(this));
    }
}
