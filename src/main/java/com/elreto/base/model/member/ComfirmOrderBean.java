/*
 * Holds an order-confirmation reply. Totals are strings and status flags are ints. The product
 * list splits into sales groups, each with its own surcharge text, freight text and items, plus a
 * list of invalid items. Only the freight total is private, and it is read through a getter that
 * substitutes "0".
 */
package com.elreto.base.model.member;

import com.elreto.base.util.ABLEStaticUtils;

import java.util.ArrayList;

public class ComfirmOrderBean {

    public String code;
    public String message;
    public String reason;
    public ComfirmOrderData data;

    public class ComfirmOrderData {
        public int couponStatus;
        public int integralStatus;
        public String moneyCoupon;
        public String moneyIntegral;
        public String integralUnavailable;
        public String integralUseQuantity;
        private String moneyFreightTotal;
        public String moneySurcharge;
        public String moneyTax;
        public String moneyOrder;
        public String moneyProducts;
        public String moneyProductsStr;
        public String couponUnavailable;
        public OrderProductList productList;

        /**
         * Returns "0" when ABLEStaticUtils.valueIsEmpty reports the stored total empty, so callers
         * never get that case back. Otherwise it returns the stored text unchanged.
         */
        public String getMoneyFreightTotal() {
            if (ABLEStaticUtils.valueIsEmpty(false, moneyFreightTotal)) {
                return "0";
            } else {
                return moneyFreightTotal;
            }
        }
    }

    public class OrderProductList {
        public ArrayList<ProductSales> salesList;
        public ArrayList<ProductInConfirmOrderBean> invalidList;
    }

    public class ProductSales {
        public String moneyItemSurcharge;
        public String moneyItemFreight;
        public ArrayList<ProductInConfirmOrderBean> productItem;
    }
}
