/*
 * Declares the presenter call that starts loading a product's data.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import android.app.Activity;

public interface CouponCombinationSelcetPropertyPresenter {
    void onGetProductData(Activity activity, String productId);
}
