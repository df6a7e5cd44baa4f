/*
 * Holds the parsed reply of a coupon buy or claim: the msg and status text plus a nested data
 * block with the order status, order id and price, all exposed only through getters.
 */
package com.elreto.ui.main.fragment.bean;

/**
 * Gson model of a coupon bought or claimed through BuyCouponV2. Order status 1 means the coupon was
 * given at once (nothing to pay); otherwise the order id and price lead to the coupon payment.
 */
public class ConversionCouponBean {

    /**
     * The order details; the callers read status, id and price from here.
     */
    private ConversionCouponData data;

    public String msg;

    public String status;

    public ConversionCouponData getData() {
        return data;
    }

    public static class ConversionCouponData {

        /**
         * Compared with 1 to tell an immediate grant from an order that still needs payment.
         */
        private int orderStatus;

        private String orderId;

        private String price;

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }
    }
}
