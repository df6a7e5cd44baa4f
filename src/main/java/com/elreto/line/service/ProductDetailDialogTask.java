/*
 * Shows the beacon dialog for a product-detail beacon on the given activity when run, attaching a
 * ProductDetailDialogListener that reads this task's activity and beacon row.
 */
package com.elreto.line.service;

import android.app.Activity;

import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.greendao.entity.BeaconData;

class ProductDetailDialogTask implements Runnable {

    Activity activity;
    BeaconData beaconData;

    ProductDetailDialogTask(BeaconDetectService beaconDetectService, Activity activity, BeaconData beaconData){
        this.activity = activity;
        this.beaconData = beaconData;
    }

    @Override
    public void run() {
        AlertDialogUtils.showBeaconDialog(activity, beaconData, new ProductDetailDialogListener(this));
    }
}
