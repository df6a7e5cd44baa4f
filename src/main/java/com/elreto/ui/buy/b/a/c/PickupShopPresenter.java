/*
 * Requests pickup shops for a product and delivery address through AllRequestUtils2 and hands the
 * outcome to a PickupShopCallback. A completed request goes to onPickupShopsLoaded with its
 * success flag, and a failed one goes to onPickupShopsFailed. No progress dialog is handled here.
 */
package com.elreto.ui.buy.b.a.c;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.util.AllRequestUtils2;

public class PickupShopPresenter {

    private PickupShopCallback callback;

    public PickupShopPresenter(PickupShopCallback callback) {
        this.callback = callback;
    }

    public void loadPickupShops(Activity activity, String posChildProductId, String deliveryAddressId) {
        // A null or empty product id is sent as an empty string, while the delivery address id is
        // passed as given.
        String productId = TextUtils.isEmpty(posChildProductId) ? "" : posChildProductId;
        new AllRequestUtils2().getShopPickup(activity, productId, deliveryAddressId, new AllRequestUtils2.RequestCallBack<ShopPickupBean>() {
            @Override
            public void successListener(boolean success, ShopPickupBean data) {
                if (callback != null) {
                    callback.onPickupShopsLoaded(success, data);
                }
            }

            @Override
            public void failListener() {
                if (callback != null) {
                    callback.onPickupShopsFailed();
                }
            }
        });
    }
}
