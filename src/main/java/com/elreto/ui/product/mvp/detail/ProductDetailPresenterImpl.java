/*
 * Presenter for the product detail screen that sits between a ProductDetailView and a
 * ProductDetailModel. The user-action methods (add to cart, buy now, collection, liked products,
 * product data, property popup) pass their arguments straight to a model this class builds itself,
 * adding itself as the listener. The model reports results through the listener methods on this
 * same object, and each one passes its arguments unchanged to the view. Data thus goes view,
 * presenter, model, presenter callback, view, and the presenter keeps no state beyond its two
 * fields.
 */
package com.elreto.ui.product.mvp.detail;

import android.app.Activity;

import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.cart.ShopCartBean;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.view.product.CouponCombinationView;

import java.util.ArrayList;

/**
 * Implements both the presenter contract called by the view and the listener contract called by
 * the model, so one instance sits on both sides of every model call.
 */
public class ProductDetailPresenterImpl implements ProductDetailPresenter,OnProductDetailModelListener{
    /**
     * Target of every callback; each listener method checks it for null before forwarding, so a
     * missing view quietly drops the result.
     */
    private ProductDetailView pView;
    /**
     * Always a ProductDetailModelImpl built in the constructor, so callers cannot supply a
     * different model.
     */
    private ProductDetailModel pModel;
    public ProductDetailPresenterImpl(ProductDetailView pView) {
        this.pView = pView;
        pModel = new ProductDetailModelImpl();
    }

    @Override
    public void downImage(Activity activity,ProductDetailBean productDetailBody) {
        pModel.downImage(activity,productDetailBody);
    }

    @Override
    public void onAddShopCart(boolean hasLogin, Activity mActivity, String activityNo, int orderCount, PropertyBean.ChildsData[] selectPropertyChildData, ProductChildBean selectChileBody, CouponCombinationView mCouponView, ProductCouponBean mCouponBody) {
        // Passing this makes the presenter the listener for the outcome, which reaches the view
        // only through the callback methods below.
        pModel.onAddShopCart(hasLogin,mActivity,activityNo,orderCount,selectPropertyChildData,selectChileBody,mCouponView,mCouponBody,this);
    }

    @Override
    public void onBuyNow(boolean hasLogin, Activity mActivity, String activityNo, int orderCount, PropertyBean.ChildsData[] selectPropertyChildData, ProductDetailBean productDetailBean, PropertyBean propertyBean, ProductChildBean selectChileBody, CouponCombinationView mCouponView, ProductCouponBean mCouponBody) {
        pModel.onBuyNow(hasLogin,mActivity,activityNo,orderCount,selectPropertyChildData,productDetailBean,propertyBean,selectChileBody,mCouponView,mCouponBody,this);
    }

    @Override
    public void onCollection(Activity mActivity, String productSysNo, String productSysName) {
        pModel.onCollection(mActivity,productSysNo,productSysName,this);
    }

    /**
     * The status value is forwarded as is; its meaning is set by the model.
     */
    @Override
    public void onCollectionListener(int status) {
        if (pView != null){
            pView.onCollectionListener(status);
        }
    }

    @Override
    public void onFinishThis85Listener() {
        if (pView != null){
            pView.onFinishThis85Listener();
        }
    }

    @Override
    public void onGetChiLdProductsDataListener(ProductChildBean productChildBean) {
        if (pView != null){
            pView.onGetChiLdProductsDataListener(productChildBean);
        }
    }

    @Override
    public void onGetCouponDataSuccessfulListener(ProductCouponBean productCouponBean) {
        if (pView != null){
            pView.onGetCouponDataSuccessfulListener(productCouponBean);
        }
    }

    @Override
    public void onGetProductByLike(Activity mActivityContext, ProductDetailBody mDetailBody) {
        pModel.onGetProductByLike(mActivityContext,mDetailBody,this);
    }

    @Override
    public void onGetProductByLikeListener(boolean isTrue, ProductListBeanV5 productListBean) {
        if (pView != null){
            pView.onGetProductByLikeListener(isTrue,productListBean);
        }
    }

    @Override
    public void onGetProductByRecommendListener(boolean isTrue, ProductListBeanV5 productListBean) {
        if (pView != null){
            pView.onGetProductByRecommendListener(isTrue,productListBean);
        }
    }

    @Override
    public void onGetProductData(Activity mActivityContext, ProductDetailBody detailBody, ProductChildBean childProductBean) {
        pModel.onGetProductData(mActivityContext,detailBody,childProductBean,this);
    }

    @Override
    public void onProductDetailBeanListener(ProductDetailBean productDetailBean) {
        if (pView != null){
            pView.onProductDetailBeanListener(productDetailBean);
        }
    }

    @Override
    public void onSelectPropertyDataListener(boolean isSelect, PropertyBean mPropertyBean, String text) {
        if (pView != null){
            pView.onSelectPropertyDataListener(isSelect,mPropertyBean,text);
        }
    }

    @Override
    public void onShowpropertyPopupWindow(Activity mActivity, String productSysNo, String productSysName, PropertyBean mPropertyBean, ProductChildBean mChileBody) {
        pModel.onShowpropertyPopupWindow(mActivity,productSysNo,productSysName,mPropertyBean,mChileBody,this);
    }

    @Override
    public void onShowpropertyPopupWindowListener() {
        if (pView != null){
            pView.onShowpropertyPopupWindowListener();
        }
    }

    @Override
    public void onStartToBuyNowShippingListener(double totalCost, String productSysNo, ShopCartBean shopCartBean, ArrayList<ShopCartBean.ShopCartItems> shopCartItemsList, String countryId, String countryName, String currencyId) {
        if (pView != null){
            pView.onStartToBuyNowShippingListener(totalCost,productSysNo,shopCartBean,shopCartItemsList,countryId,countryName,currencyId);
        }
    }

    @Override
    public void onToLogin() {
        if (pView != null){
            pView.onToLogin();
        }
    }

    @Override
    public void onStartToBuyNowShippingListener(String productSysNo, int orderCount, String propertyName) {
        if (pView != null){
            pView.onStartToBuyNowShippingListener(productSysNo,orderCount,propertyName);
        }
    }
}
