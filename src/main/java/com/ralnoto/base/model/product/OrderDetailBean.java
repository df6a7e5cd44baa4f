/*
 * Models an order-detail response: a string status and message, plus one order. The order holds
 * its number, a status label, prices and credits as decimal strings, receiver and pickup details,
 * payment type and name, pay and deliver flags, a currency symbol, a promo code and a product
 * list. Each product holds a name, quantity, price and image as strings, plus a list of property,
 * value and show-type entries.
 */
package com.ralnoto.base.model.product;

import java.util.List;

public class OrderDetailBean {

    /**
     * status : 0
     * msg : OK
     */
    public String status;
    public String msg;
    public OdbData data;

    public class OdbData {
        /**
         * OrderNo : 580174391870
         * OrderStatus : 未付款
         * TotalPrice : 380.0000
         * OrderPrice : 380.0000
         * CreateDate : 2017/3/4 17:20:32
         * OrderCredits : 0.0000
         * ReceiverPhone :
         * ReceiveAddressAll :
         * SendPrice : 0.0000
         * UseCredits : 0
         * PaymentType : 1
         * PayTime :
         * BuyerRemark :
         * PaymentTypeName : 支付宝
         * JifenDisCount : 0.0000
         * SurchargePrice : 0.0000
         * TaxPrice : 0.0000
         * CanPay : true
         * ziquPhone :
         * ziquBusinessHours :
         * ziquDes :
         * IsDeliver : 0
         * Currency : ￥
         * PromoCode :
         * PromoCodeEqAmt :
         */

        public String OrderNo;
        public String OrderStatus;
        /**
         * Prices arrive as four-decimal strings such as "380.0000". Callers must parse them before
         * summing or comparing.
         */
        public String TotalPrice;
        public String OrderPrice;
        public String CreateDate;
        public String OrderCredits;
        public String ReceiverName;
        public String ReceiverPhone;
        public String ReceiveAddressAll;
        public String SendPrice;
        public String UseCredits;
        /**
         * Numeric code paired with the readable PaymentTypeName; in the sample, 1 goes with 支付宝.
         */
        public int PaymentType;
        public String PayTime;
        public String BuyerRemark;
        public String PaymentTypeName;
        public String JifenDisCount;
        public String SurchargePrice;
        public String TaxPrice;
        public boolean CanPay;
        public String Pic;
        public String ziquPhone;
        public String ziquBusinessHours;
        public String ziquDes;
        /**
         * Flags are mixed in type. CanPay above is a boolean while IsDeliver is an int, with 0 in
         * the sample.
         */
        public int IsDeliver;
        public String Currency;
        public String PromoCode;
        public String PromoCodeEqAmt;
        public List<OdbProducts> products;
    }

    public class OdbProducts {
        /**
         * ProductName : TshirtMan01-XL
         * Quantity : 1
         * Price : 200.0000
         * propertys : []
         */

        public String ProductName;
        /**
         * A string here, unlike the int Quantity in the cart items, so it needs parsing before use
         * in arithmetic.
         */
        public String Quantity;
        public String Price;
        public String ProductImg;
        public List<OdbPropertys> propertys;
    }

    public class OdbPropertys{
        public String Property;
        public String PropertyValue;
        public String ShowType;
    }
}
