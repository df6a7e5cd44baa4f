/*
 * Pairs an activity with a product detail body in public fields that the constructor sets.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.product.ProductDetailBody;

public class ProductDetailHolder {

    public Activity activity;

    public ProductDetailBody productDetail;


    public ProductDetailHolder(Activity activity, ProductDetailBody productDetail) {
        this.activity = activity;
        this.productDetail = productDetail;
    }

}
