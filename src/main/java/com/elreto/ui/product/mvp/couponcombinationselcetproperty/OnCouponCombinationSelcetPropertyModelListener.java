/*
 * Callback contract the model uses to report the product image URLs and, after all requests, the
 * three data results.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;

public interface OnCouponCombinationSelcetPropertyModelListener {

    //獲取後臺數據
    void onGetData(ProductDetailBean productDetailBean, PropertyBean propertyBean, ProductChildBean productChildBean);

    //繪制產品圖片
    void onShowImageViewListener(String url, String[] urls);
}
