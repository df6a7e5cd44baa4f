/*
 * Holds a price calculation response: a code, message and reason, with the total product amount
 * carried as a string in data.
 */
package com.elreto.base.model.cart;

public class ShopCartPriceBean {

    /**
     * 非V5接口
     * 购物单价格计算 数据model
     */
    public int code;
    public String message;
    public String reason;
    public ShopCartPriceData data;

    public class ShopCartPriceData {
        public String productTotalPrice; // 贩卖商品总金额
    }
}
