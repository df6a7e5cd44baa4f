/*
 * Parses the promotions JSON on the UI thread into the fragment's promotions, attaches it to
 * cartData and calls displayCart. Parse errors are swallowed, leaving promotions null, and the
 * cart is still drawn.
 */
package com.elreto.ui.main.fragment.cart;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.gson.GsonUtils;

class PromotionsParseTask implements Runnable {
    final PromotionsJsCallback callback;
    final String json;

    PromotionsParseTask(PromotionsJsCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Cleared first so a failed parse leaves null rather than an earlier answer.
        this.callback.fragment.promotions = null;

        try {
            this.callback.fragment.promotions = new GsonUtils().getGson().fromJson(json, ShopCartPromotions.class);
            LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("promotions:--111-" + GsonUtil.obj2Json(this.callback.fragment.promotions)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a parse failure; cartData must be non-null, as loadCartPromotions needed
        // it to start the request.
        this.callback.fragment.cartData.setPromotions(this.callback.fragment.promotions);
        LogUtil.error("m_tag_123456-ABLECartFragmentV3", (Object) ("promotions:--222-" + GsonUtil.obj2Json(this.callback.fragment.promotions)));
        this.callback.fragment.displayCart();
    }
}
