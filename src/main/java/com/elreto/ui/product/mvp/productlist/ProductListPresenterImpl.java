/*
 * Connects a ProductListView to a ProductListModeImpl: requests from the screen are forwarded to
 * the model with the presenter itself as the listener, and each model callback is passed on to the
 * view unchanged. The model is created in the constructor, so a presenter always talks to the same
 * model instance. Every forward to the view is skipped when the view reference is null.
 */
package com.elreto.ui.product.mvp.productlist;

import android.app.Activity;

import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.model.product.ProductListBeanV5;

public class ProductListPresenterImpl implements ProductListPresenter, OnProductListModeListener {

    private ProductListMode pMode;
    private ProductListView pView;


    /**
     * The view may be null; callbacks then go nowhere while requests still run.
     */
    public ProductListPresenterImpl(ProductListView pView) {
        this.pView = pView;
        pMode = new ProductListModeImpl();
    }

    @Override
    public void onRefreshDataSuccessfulListener(ProductListBeanV5 bean, boolean isShowBanner) {
        if (pView != null) {
            pView.onRefreshDataSuccessfulListener(bean, isShowBanner);
        }
    }

    @Override
    public void onShowFootViewListener(boolean isNoMore) {
        if (pView != null) {
            pView.onShowFootViewListener(isNoMore);
        }
    }

    @Override
    public void onLoadingMoreSuccessfulListener(ProductListBeanV5 bean) {
        if (pView != null) {
            pView.onLoadingMoreSuccessfulListener(bean);
        }
    }


    @Override
    public void onLoadingMoreErrorListener() {
        if (pView != null) {
            pView.onLoadingMoreErrorListener();
        }
    }

    @Override
    public void onLoadingMoreNoMoreListener() {
        if (pView != null) {
            pView.onLoadingMoreNoMoreListener();
        }
    }

    @Override
    public void onRefreshDataErrorListener() {
        if (pView != null) {
            pView.onRefreshDataErrorListener();
        }
    }

    @Override
    public void onGetBannerDataSuccessfulListener(ProductListBannerBean productListBannerBean) {
        if (pView != null) {
            pView.onGetBannerDataSuccessfulListener(productListBannerBean);
        }
    }

    @Override
    public void onGetProductListData(Activity activity, int type, String classId, String moduleId, String searchKey, String name) {
        // Passing this makes every model result come back through the listener methods above.
        pMode.onGetProductListData(activity, type, classId, moduleId, searchKey, name, this);
    }

    @Override
    public boolean onLoadingMoreData(Activity activity, int type, String classId, ProductListBeanV5 bean, String moduleId, String searchKey, String name, int index, int size) {
        // The return value is the model's: false means no request was started and
        // onLoadingMoreNoMoreListener has already been forwarded.
        return pMode.onLoadingMoreData(activity, type, classId, bean, moduleId, searchKey, name, index, size, this);
    }

}
