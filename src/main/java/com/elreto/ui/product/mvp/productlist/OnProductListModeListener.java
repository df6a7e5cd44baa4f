/*
 * Callbacks a product list model uses to report banner data, first-page refresh results, paging
 * outcomes (success, error or no more data) and footer visibility.
 */
package com.elreto.ui.product.mvp.productlist;

import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.model.product.ProductListBeanV5;

public interface OnProductListModeListener {
    void onGetBannerDataSuccessfulListener(ProductListBannerBean productListBannerBean);

    void onLoadingMoreErrorListener();

    void onLoadingMoreNoMoreListener();

    void onLoadingMoreSuccessfulListener(ProductListBeanV5 productListBean);

    void onRefreshDataErrorListener();

    void onRefreshDataSuccessfulListener(ProductListBeanV5 productListBean, boolean isTrue);

    void onShowFootViewListener(boolean isTrue);
}
