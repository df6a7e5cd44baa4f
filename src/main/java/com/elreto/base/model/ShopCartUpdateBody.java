/*
 * Holds the parameters for changing a cart quantity, built either from a cart item or for a
 * package from its assembleKey and promotionId. getMap adds them to the common versioned request
 * parameters. Empty optional keys are left out, and missing product ids are sent as "0".
 */
package com.elreto.base.model;

import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.request.CommonParams;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;

import java.util.Map;

public class ShopCartUpdateBody {

    public String eshopProductId;
    public String pOSChildProductId;
    public String quantity;//更新的顾客选择该商品的数量
    //option param
    public String assembleKey;//组装套餐标识（更新选购商品的数量）
    public String promotionId;//组装套餐活动编码（更新选购商品的数量）

    public ShopCartUpdateBody(CommonShopCartData.CartItem item, int quantity) {
        ShopCartV5Bean.ShopCartCommonSales shopSales = item.shopSales;
        pOSChildProductId = shopSales.posChildProductId;
        eshopProductId = shopSales.eshopProductId;
        this.quantity = quantity + "";

        if (item.hasPromotions()) {
            promotionId = item.promotions.promotionId + "";
        }
    }

    public Map<String, String> getMap() {
        Map<String, String> map = CommonParams.buildParamsWithVersion(ABLEBaseApplication.instance);
        // eshopProductId is sent along with the child id even when only the child id is non-empty.
        if (!TextUtils.isEmpty(pOSChildProductId)) {
            map.put("pOSChildProductId", pOSChildProductId);
            map.put("eshopProductId", eshopProductId);
        } else {
            map.put("pOSChildProductId", "0");
            map.put("eshopProductId", "0");
        }
        map.put("quantity", quantity);
        if (!TextUtils.isEmpty(assembleKey)) {
            map.put("assembleKey", assembleKey);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            map.put("promotionId", promotionId);
        }
        return map;
    }

    public ShopCartUpdateBody(int quantity, String assembleKey, int promotionId) {
        this.quantity = quantity + "";
        this.assembleKey = assembleKey;//组装套餐标识（更新选购商品的数量）
        // promotionId is never empty here, so getMap always sends it for packages.
        this.promotionId = promotionId + "";
        pOSChildProductId = "0";
        eshopProductId = "0";
    }
}
