/*
 * Callbacks that the suit detail presenter drives: loaded data or an error, a required login,
 * buy-now navigation, a collection result and closing the page. The presenter passes a POS child
 * product id as the first argument of the three-parameter buy-now method.
 */
package com.elreto.ui.product.mvp.suitdetail;

import com.elreto.base.model.SuitDetailBean;
import com.elreto.base.model.cart.ShopCartBean;

import java.util.ArrayList;

public interface SuitDetailView {
    void onSuitDetailBeanListener(SuitDetailBean bean);
    void onSuitDetailBeanErrorListener();

    void onFinishThis85Listener();

    void onStartToBuyNowShippingListener(String memId,
                                         int quantity,
                                         String eshopProductId);

    void onStartToBuyNowShippingListener(double promotionPriceSum,
                                         String couponId,
                                         ShopCartBean shopCartBean,
                                         ArrayList<ShopCartBean.ShopCartItems> shopCartItemsList,
                                         String paypal,
                                         String proVCode,
                                         String proItems);

    void onCollectionListener(int type);

    void onToLogin();
}
