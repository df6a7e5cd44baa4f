/*
 * Screen-side receiver for the results the presenter relays: child products, the property lookup
 * outcome with its joined name, and the popup request.
 */
package com.elreto.ui.main.fragment.carcommodity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

public interface CarCommodityView {
    void onGetChiLdProductsDataListener(ProductChildBean productChildBean);

    void onSelectPropertyDataListener(boolean isSuccess, PropertyBean propertyBean, String propertyName);


    void onShowpropertyPopupWindowListener();
}
