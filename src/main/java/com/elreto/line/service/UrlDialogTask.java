/*
 * Shows the beacon dialog for a URL beacon when run, attaching a UrlDialogListener that later
 * reads this task's activity and beacon row.
 */
package com.elreto.line.service;

import android.app.Activity;

import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.greendao.entity.BeaconData;

class UrlDialogTask implements Runnable {

    Activity activity;
    BeaconData beaconData;

    UrlDialogTask(BeaconDetectService beaconDetectService, Activity activity, BeaconData beaconData){
        this.activity = activity;
        this.beaconData = beaconData;
    }

    @Override
    public void run() {
        AlertDialogUtils.showBeaconDialog(activity, beaconData, new UrlDialogListener(this));
    }
}
