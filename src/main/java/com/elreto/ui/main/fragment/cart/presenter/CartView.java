/*
 * Callbacks that CartPresenter invokes to drive the cart screen: loading, cart or empty state,
 * recommendations, the load-more footer, and actions confirmed in dialogs.
 */
package com.elreto.ui.main.fragment.cart.presenter;

import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.model.search.SearchProductListBean;

public interface CartView {

    void clearInvalidGoods();

    void dismissLoading();

    void showCart(ShopCartV5Bean cartListData);
    void showEmpty();
    void showRecommendProducts(boolean isShowProduct, int pageIndex, SearchProductListBean searchProductListBean);
    void showLoadMore(boolean isShow);
    void deleteProduct(String productId);
    void refreshCart();


}
