/*
 * Handles the buttons of a product-list beacon dialog: only the right button acts, starting
 * ProductListActivity from the task's activity with the list-UI flag, the beacon's class id and an
 * empty type name.
 */
package com.elreto.line.service;

import android.content.Intent;

import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.line.ui.product.ProductListActivity;

class ProductListDialogListener implements AlertDialogUtils.ConfirmDialogListener {

    ProductListDialogTask task;

    ProductListDialogListener(ProductListDialogTask task){
        this.task = task;
    }

    @Override
    public void onClickButton(boolean isClickLeft, boolean isClickRight) {
        if(isClickRight) {
            Intent intent = new Intent(task.activity, ProductListActivity.class);
            intent.putExtra("isProductListUI", true);
            intent.putExtra("classId", task.beaconData.getClassId());
            intent.putExtra("typeName", "");
            task.activity.startActivity(intent);
        }
    }
}
