/*
 * Receives the loaded product detail, property and child data, and the first image URL with the
 * full image list.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;

public interface CouponCombinationSelcetPropertyView {

    void onGetData(ProductDetailBean productDetailBean, PropertyBean propertyBean, ProductChildBean productChildBean);

    //繪制產品圖片
    void onShowImageViewListener(String url, String[] urls);
}
