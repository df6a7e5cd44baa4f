/*
 * Shows the beacon dialog for a product-list beacon when run, attaching a
 * ProductListDialogListener that later reads this task's activity and beacon row.
 */
package com.elreto.line.service;

import android.app.Activity;

import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.greendao.entity.BeaconData;

class ProductListDialogTask implements Runnable {

    Activity activity;

    BeaconData beaconData;

    ProductListDialogTask(BeaconDetectService beaconDetectService, Activity activity, BeaconData beaconData){
        this.activity = activity;
        this.beaconData = beaconData;
    }

    @Override
    public void run() {
        AlertDialogUtils.showBeaconDialog(activity, beaconData, new ProductListDialogListener(this));
    }
}
