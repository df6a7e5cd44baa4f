/*
 * Presenter contract that mirrors the model's three calls without the callback. The screen calls
 * these methods and gets its results through CarCommodityView.
 */
package com.elreto.ui.main.fragment.carcommodity;

import android.app.Activity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

public interface CarCommodityPresenter {
    void loadProperties(boolean isVisible, Activity activity, String productId);

    void loadChildProducts(boolean isVisible, Activity activity, String productId);

    void checkSelection(Activity activity,String posProductId,String imgUrl,PropertyBean propertyBean,ProductChildBean productChildBean);
}
