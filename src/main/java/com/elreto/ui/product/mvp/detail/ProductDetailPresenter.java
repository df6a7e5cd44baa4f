/*
 * Defines the operations the product detail screen asks of its presenter: cart, buy-now,
 * favouriting, image saving, the property popup, detail loading and popular products. Each takes
 * the caller's Activity, and the results come back asynchronously instead of as return values.
 */
package com.elreto.ui.product.mvp.detail;

import android.app.Activity;

import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.view.product.CouponCombinationView;

/**
 * Each method has the same name and parameters as an overridden method in ProductDetailModelImpl,
 * minus the trailing listener. An implementation can therefore forward the arguments and supply
 * its own listener.
 */
public interface ProductDetailPresenter {
    /**
     * 加入购物车
     */
    void onAddShopCart(boolean showAddShopCartPopupWindow,
                       Activity activity, String eshopProductId, int nums,
                       PropertyBean.ChildsData[] childsDataBeans, ProductChildBean productChildBean,
                       CouponCombinationView mCoupon_cv_combination, ProductCouponBean productCouponBean);

    /**
     * 立即购买
     */
    void onBuyNow(boolean showAddShopCartPopupWindow,Activity activity, String eshopProductId, int buyCount,
                  PropertyBean.ChildsData[] childsDataBeans, ProductDetailBean productDetailBean,
                  PropertyBean propertyBean,ProductChildBean productChildBean,CouponCombinationView mCoupon_cv_combination,
                  ProductCouponBean productCouponBean);

    /**
     * 收藏
     */
    void onCollection(Activity activity, String eshopProductId, String likeStr);

    /**
     * 下载图片
     */
    void downImage(Activity activity,ProductDetailBean productDetailBean);

    /**
     * 弹出属性
     */
    void onShowpropertyPopupWindow(Activity activity, String pOSProductId, String eshopProductId, PropertyBean mSelectPropertyDatas, ProductChildBean productChildBean);

    /**
     * 获取产品详情
     */
    void onGetProductData(Activity activity, ProductDetailBody productDetailBody, ProductChildBean productChildBean);

    /**
     * 获取人气商品
     */
    void onGetProductByLike(Activity activity,ProductDetailBody productDetailBody);
}
