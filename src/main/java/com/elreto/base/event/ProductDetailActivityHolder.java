/*
 * Pairs an activity with a product detail body in public fields. Its shape matches
 * ProductDetailHolder, but as a separate type it can be told apart from it.
 */
package com.elreto.base.event;

import android.app.Activity;

import com.elreto.base.model.product.ProductDetailBody;

public class ProductDetailActivityHolder {

    public Activity activity;

    public ProductDetailBody productDetail;

    public ProductDetailActivityHolder(Activity activity, ProductDetailBody productDetail) {
        this.activity = activity;
        this.productDetail = productDetail;
    }

}
