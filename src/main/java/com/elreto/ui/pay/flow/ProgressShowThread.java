/*
 * Sleeps 1000 ms off the UI thread, then posts ProgressShowRunnable to show the completion dialog.
 * handleAlipayResult starts it for types 2 and 3, next to a 3 s thread that dismisses that dialog.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.os.SystemClock;

class ProgressShowThread extends Thread {
    final PaymentModelImpl model;
    final Activity activity;

    ProgressShowThread(PaymentModelImpl model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(1000);
        activity.runOnUiThread(new ProgressShowRunnable(this));
    }
}
