/*
 * Declares the model operation that loads a product's data and reports it through a listener.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import android.app.Activity;

public interface CouponCombinationSelcetPropertyModel {
    void onGetProductData(Activity activity, String productId, OnCouponCombinationSelcetPropertyModelListener listener);
}
