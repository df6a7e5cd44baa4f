/*
 * Model contract for product lists. onGetProductListData fetches the first page and
 * onLoadingMoreData fetches further pages, both reporting through the listener passed in, and
 * pageType takes one of the constants below.
 */
package com.elreto.ui.product.mvp.productlist;

import android.app.Activity;

import com.elreto.base.model.product.ProductListBeanV5;

public interface ProductListMode {
    public void onGetProductListData(Activity mActivity,int pageType, String categoryId,String productSysNoList, String brandNoList,String interestNo, OnProductListModeListener onProductListModeListener);

    /**
     * Besides the first-load filters, this takes the current list bean, the page number and the
     * page size.
     */
    public boolean onLoadingMoreData(Activity mActivity,int pageType,String categoryId,ProductListBeanV5 mProductListBean,String productSysNoList, String brandNoList,String interestNo,final int currentpage,int mPageSizeCount,OnProductListModeListener onProductListModeListener);

    /**
     * Possible pageType values, numbered 0 to 3.
     */
    public static final int PAGE_TYPE_PRODUCT_LIST = 0;// 商品列表
    public static final int PAGE_TYPE_HOME_RECOMMENDED = 1;// 首页推荐
    public static final int PAGE_TYPE_MAY_LIKE = 2;// 可能喜欢
    public static final int PAGE_TYPE_MAY_LIKE_RECOMMENDED = 3;// 可能喜欢推荐
}
