package com.elreto.ui.main.fragment.bean;

/**
 * Answer of buying or redeeming a coupon (Preferential/BuyCouponV2). orderStatus 1 means the
 * coupon is already the member's; otherwise orderId and price name the order still to be paid.
 */
public class ConversionCouponBean {

    private ConversionData data;

    public ConversionData getData() {
        return data;
    }

    public static class ConversionData {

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
