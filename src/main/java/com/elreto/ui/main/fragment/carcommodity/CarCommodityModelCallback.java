/*
 * Receives model results: parsed child products, the outcome of a property lookup with its joined
 * name, and a request to show the property popup.
 */
package com.elreto.ui.main.fragment.carcommodity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

public interface CarCommodityModelCallback {
    void onGetChiLdProductsDataListener(ProductChildBean productChildBean);

    void onSelectPropertyDataListener(boolean isSuccess, PropertyBean propertyBean, String propertyName);


    void onShowpropertyPopupWindowListener();
}
