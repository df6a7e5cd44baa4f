/*
 * Builds one gift or single-product reference, either from a cart sales line or from a chosen
 * exchange product.
 */
package com.elreto.base.model.cart;

import com.elreto.base.model.ExchangeProductListBean;

public class GiftOrSingleProductBean {
    public int itemId;
    public int promotionId;
    public String posChildProductId;
    public String giftKey;

    public GiftOrSingleProductBean(ShopCartV5Bean.ShopCartCommonSales bean) {
        itemId = bean.itemId;
        promotionId = bean.promotionId;
        posChildProductId = bean.posChildProductId;
        giftKey = bean.giftKey;
    }

    /**
     * Takes promotionId and giftKey from the caller, and itemId from the child bean. The child's
     * productId string becomes posChildProductId.
     */
    public GiftOrSingleProductBean(int promotionId, String giftKey, ExchangeProductListBean childBean) {
        itemId = childBean.itemId;
        this.promotionId = promotionId;
        posChildProductId = childBean.productId;
        this.giftKey = giftKey;
    }
}
