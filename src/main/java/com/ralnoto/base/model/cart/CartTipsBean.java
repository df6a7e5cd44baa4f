/*
 * Response shape with a string status and message, plus a data object holding two int counts, one
 * for coupons and one for the cart.
 */
package com.ralnoto.base.model.cart;

public class CartTipsBean {

    /**
     * status : 0
     * msg : OK
     * data : {"couponNum":1,"cartNum":1}
     */

    public String status;
    public String msg;
    public CartTipsData data;

    public class CartTipsData{
        /**
         * couponNum : 1
         * cartNum : 1
         */

        public int couponNum;
        public int cartNum;
       }
    }
