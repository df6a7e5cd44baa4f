/*
 * Callbacks a product-list screen implements to receive first-page results, load-more results,
 * foot-view state, banner data and errors from the presenter.
 */
package com.elreto.ui.product.mvp.productlist;

import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.model.product.ProductListBeanV5;

public interface ProductListView {

   void onRefreshDataSuccessfulListener(ProductListBeanV5 bean, boolean isShowBanner);

    /**
     * isNoMore is true only when a load-more page turns out to be the last one; first-page loads
     * always pass false.
     */
    void onShowFootViewListener(boolean isNoMore);

    void onLoadingMoreSuccessfulListener(ProductListBeanV5 bean);

    void onLoadingMoreErrorListener();

    void onLoadingMoreNoMoreListener();

    void onRefreshDataErrorListener();

    void onGetBannerDataSuccessfulListener(ProductListBannerBean productListBannerBean);
}
