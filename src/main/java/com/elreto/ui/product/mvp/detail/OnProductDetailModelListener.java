/*
 * Callback contract through which the product-detail model reports its results. These include
 * loaded detail, property and child data, coupon data, recommended and liked product lists,
 * collection results and buy-now data. It also carries requests to open the property popup, to log
 * in, or to finish the screen. The two list callbacks pass a success flag alongside the list.
 */
package com.elreto.ui.product.mvp.detail;

import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.PropertyBean;

import java.util.ArrayList;

public interface OnProductDetailModelListener {
    //取得商品詳情
    void onProductDetailBeanListener(ProductDetailBean productDetailBean);

    void onFinishThis85Listener();

    //加入購物車| 立即購買 | 彈出選擇屬性框
    void onShowpropertyPopupWindowListener();

    //TYPE:"商品收藏";
    void onCollectionListener(int couponCode);

    //顯示屬性彈窗
    void onSelectPropertyDataListener(boolean isPropertyData, PropertyBean propertyBean, String msg);

    void onToLogin();

    void onGetProductByRecommendListener(boolean isSuccess, ProductListBeanV5 productListBeanV5);

    void onGetProductByLikeListener(boolean isSuccess, ProductListBeanV5 productListBeanV5);

    void onGetChiLdProductsDataListener(ProductChildBean productChildBean);

    void onGetCouponDataSuccessfulListener(ProductCouponBean pcb);

    void onStartToBuyNowShippingListener(String titlePolicy, int couponCode, String contentPolicy);

    /**
     * Overload of the callback above with a different parameter list; which one is invoked depends
     * on the arguments the model passes.
     */
    void onStartToBuyNowShippingListener(double allCartPrices, String MW, ShopCartBean shopCartBean, ArrayList<ShopCartBean.ShopCartItems> smpi, String pageCode, String dillvery, String note);
}
