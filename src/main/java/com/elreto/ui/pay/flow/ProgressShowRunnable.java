/*
 * Shows a "TransactionComplete" progress dialog on the UI thread and stores it in the model's
 * progressDialog field. The 3 s handler for Alipay types 2 and 3 dismisses it from there.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.app.ProgressDialog;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

class ProgressShowRunnable implements Runnable {
    final ProgressShowThread owner;

    ProgressShowRunnable(ProgressShowThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.activity;
        // A null or finishing activity gets no dialog, and progressDialog keeps whatever it held
        // before.
        if (activity != null && !activity.isFinishing()) {
            owner.model.progressDialog = ProgressDialog.show(
                    activity,
                    "",
                    LanguageDaoUtils.getStrByFlag(activity, "TransactionComplete")
            );
        }
    }
}
