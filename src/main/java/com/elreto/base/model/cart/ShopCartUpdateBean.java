/*
 * Holds a cart update response with a code, message and reason, plus the all-selected flag and the
 * selected count, parsed from JSON by fromJson.
 */
package com.elreto.base.model.cart;

import com.elreto.base.util.gson.GsonUtils;

public class ShopCartUpdateBean {

    public int code;
    public String message;
    public String reason;
    public ShopCartUpdateNumData data;

    /**
     * Any exception thrown while parsing is caught and printed, and null is returned, so callers
     * must check the result for null.
     */
    public static ShopCartUpdateBean fromJson(String json) {
        ShopCartUpdateBean shopCartUpdateBean = null;

        try {
            shopCartUpdateBean = new GsonUtils().getGson().fromJson(json, ShopCartUpdateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shopCartUpdateBean;
    }

    public class ShopCartUpdateNumData {
        public int isAllSelect; //是否所有的銷售都是勾選狀態
        public String selectNum;
    }
}
