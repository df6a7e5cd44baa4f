/*
 * Receives pickup shop results, or notice that the request failed.
 */
package com.elreto.ui.buy.b.a.c;

import com.elreto.base.model.ShopPickupBean;

public interface PickupShopCallback {
    void onPickupShopsLoaded(boolean success, ShopPickupBean data);

    void onPickupShopsFailed();
}
