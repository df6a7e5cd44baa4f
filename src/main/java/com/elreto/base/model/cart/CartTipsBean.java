/*
 * Carries cart and coupon counts under a status and msg response.
 */
package com.elreto.base.model.cart;

public class CartTipsBean {

    public String status;
    public String msg;
    public CartTipsData data;

    public class CartTipsData{
        public int cartNum;
        public int couponNum;
    }

}
