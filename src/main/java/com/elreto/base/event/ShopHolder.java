/*
 * Wraps one shop entry from the shop pickup model in a public field.
 */
package com.elreto.base.event;

import com.elreto.base.model.ShopPickupBean;

public class ShopHolder {
    public ShopPickupBean.ShopBean shop;

    public ShopHolder(ShopPickupBean.ShopBean shop) {
        this.shop = shop;
    }
}
