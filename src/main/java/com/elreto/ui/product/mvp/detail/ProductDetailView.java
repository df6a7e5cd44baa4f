/*
 * Callbacks the product detail presenter uses to deliver model results to the screen. Each method
 * has the same name and parameters as a listener method in ProductDetailPresenterImpl, which
 * forwards its arguments unchanged, so the screen is updated only through these calls.
 */
package com.elreto.ui.product.mvp.detail;

import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.PropertyBean;

import java.util.ArrayList;

public interface ProductDetailView {
    void onCollectionListener(int status);

    void onFinishThis85Listener();

    void onGetChiLdProductsDataListener(ProductChildBean productChildBean);

    void onGetCouponDataSuccessfulListener(ProductCouponBean productCouponBean);

    void onGetProductByLikeListener(boolean isTrue, ProductListBeanV5 productListBean);

    void onGetProductByRecommendListener(boolean isTrue, ProductListBeanV5 productListBean);

    void onProductDetailBeanListener(ProductDetailBean productDetailBean);

    /**
     * The last parameter receives the text the model passes as the selected property name.
     */
    void onSelectPropertyDataListener(boolean isSelect, PropertyBean mPropertyBean,String propertyName);

    void onShowpropertyPopupWindowListener();

    void onToLogin();

    /**
     * Two overloads share this name, and the argument list chooses between them. This one carries
     * cart items with country and currency ids; the one below carries only product number, order
     * count and attribute.
     */
    void onStartToBuyNowShippingListener(double totalCost, String productSysNo,ShopCartBean shopCartBean, ArrayList<ShopCartBean.ShopCartItems> shopCartItemsList,String countryId,String countryName,String currencyId);

    void onStartToBuyNowShippingListener(String productSysNo,int orderCount,String productAttribute);
}
