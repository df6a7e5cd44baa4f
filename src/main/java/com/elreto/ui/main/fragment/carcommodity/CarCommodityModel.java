/*
 * Model contract for a product's properties and child products. Each call takes the activity, a
 * product id and a callback, and results come back through CarCommodityModelCallback, not as
 * return values.
 */
package com.elreto.ui.main.fragment.carcommodity;

import android.app.Activity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

public interface CarCommodityModel {
    void loadProperties(boolean isVisible, Activity activity, String productId, CarCommodityModelCallback carCommodityModelCallback);

    void loadChildProducts(boolean isVisible, Activity activity, String productId, CarCommodityModelCallback carCommodityModelCallback);

    void checkSelection(Activity activity, String productId, String imgUrl, PropertyBean propertyBean, ProductChildBean childBean, CarCommodityModelCallback carCommodityModelCallback);
}
