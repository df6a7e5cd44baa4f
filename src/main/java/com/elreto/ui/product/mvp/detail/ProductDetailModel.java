/*
 * Declares the operations of the product detail screen's model. These are loading the detail,
 * opening the property popup, adding to the cart, buying now, collecting the product, loading
 * liked products and downloading images. Every operation except downImage takes an
 * OnProductDetailModelListener and reports its result through that listener rather than by return
 * value. Cart and buy-now calls take the selected child product id, the order flag, the property
 * child entries, the coupon combination view and coupon data. They also take an isBuySingle flag.
 */
package com.elreto.ui.product.mvp.detail;

import android.app.Activity;

import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.view.product.CouponCombinationView;

public interface ProductDetailModel {
    //商品詳情
    void onGetProductData(Activity activity, ProductDetailBody productDetailBody, ProductChildBean productChildBean, OnProductDetailModelListener onProductDetailModelListener);

    //加入購物車| 立即購買 | 彈出選擇屬性框
    void onShowpropertyPopupWindow(Activity activity, String childProductId,
                                   String type, PropertyBean propertyBean,
                                   ProductChildBean productChildBean,
                                   OnProductDetailModelListener onProductDetailModelListener);

    //TYPE:"點擊加入購物車";
    void onAddShopCart(boolean isBuySingle, Activity activity,
                       String childProductId, int canOrder, PropertyBean.ChildsData[] childs,
                       ProductChildBean childBean,
                       CouponCombinationView couponCombinationView, ProductCouponBean pcb,
                       OnProductDetailModelListener onProductDetailModelListener);

    //TYPE:"點擊立即購買";
    void onBuyNow(boolean isBuySingle, Activity activity,
                  String childProductId, int canOrder, PropertyBean.ChildsData[] childs,
                  ProductDetailBean productDetailBean, PropertyBean propertyBean,
                  ProductChildBean productChildBean,
                  CouponCombinationView couponCombinationView, ProductCouponBean pcb,
                  OnProductDetailModelListener productDetailModelListener);

    //TYPE:"商品收藏";
    void  onCollection(Activity activity, String childProductId, String type, OnProductDetailModelListener onProductDetailModelListener);

    /**
     * Reports its result through the listener's liked-products callback, which carries a success
     * flag and the product list.
     */
    void onGetProductByLike(Activity activity, ProductDetailBody productDetailBody, OnProductDetailModelListener productDetailModelListener);

    /**
     * Takes no listener, so callers get no result or completion callback from it.
     */
    void downImage(Activity activity, ProductDetailBean productDetailBean);
}
