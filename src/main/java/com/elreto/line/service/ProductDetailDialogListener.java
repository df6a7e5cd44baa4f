package com.elreto.line.service;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.line.ui.product.ProductDetailActivity;

class ProductDetailDialogListener implements AlertDialogUtils.ConfirmDialogListener {

    ProductDetailDialogTask task;

    ProductDetailDialogListener(ProductDetailDialogTask task){
        this.task = task;
    }

    @Override
    public void onClickButton(boolean isClickLeft, boolean isClickRight) {
        // Like the other listeners, this one opens the product detail only when the right button
        // is pressed, passing the beacon's product id and a second argument of 0.
        if (!isClickRight) return;
        Intent intent = new Intent(task.activity, ProductDetailActivity.class);
        ProductDetailBody productDetailBody = new ProductDetailBody(task.beaconData.getEshopProductId(), 0);
        intent.putExtra("ProductDetailBody", productDetailBody);
        task.activity.startActivity(intent);
    }
}
