/*
 * Holds a deprecated order-detail response: status fields and one order. The order has its number,
 * credits, dates, price breakdown, receiver and pickup details, payment fields and permission
 * flags, plus products, each with its own property lines. Prices mostly come as strings, while the
 * payment type and permission flags are ints and CanPay is a boolean.
 */
package com.elreto.base.model.product;

import java.util.List;

@Deprecated
public class OrderDetailBean {


    public String status;
    public String msg;
    public OdbData data;

    public class OdbData {
        public String OrderNo;
        public String OrderCredits;
        public String UseCredits;
        public String CreateDate;
        public String PayTime;
        public String OrderPrice;
        public String SurchargePrice;
        public String Currency;
        public String SendPrice;
        public String Pic;
        public String ReceiverName;
        public String ReceiverPhone;
        public String ReceiveAddressAll;
        public String ziquPhone;
        public String ziquBusinessHours;
        public String ziquDes;
        public String JifenDisCount;
        public String TaxPrice;
        public String TotalPrice;
        public List<OdbProducts> products;
        public String OrderStatus;
        public int DeliveryNoteCount;
        public String BuyerRemark;//買家備註
        public String PromoCode;//指定折扣码
        public String PromoCodeEqAmt;//指定折扣码抵扣金额
        public String PaymentTypeName;//付款方式 名稱
        public int PaymentType;//付款方式 1.圓通 2.svea線上支付 ; 3:圓通C2C 4:svea即時付款 5.送貨上門付款  6:EasyPaisa付款  7:ocbc服务 10:MLB支付 14 Mpgs 17-Panda Pay
        public int IsDeliver;//1:顯示物流詳情button 0:不顯示
        /**
         * The int IsAllowPayment and the boolean CanPay are separate fields, and nothing here
         * keeps them in step.
         */
        public int IsAllowPayment;//是否可付款
        public int IsAllowUploadReceipt;//是否可上傳收據
        /**
         * 可否付款
         */
        public boolean CanPay;

    }

    public class OdbProducts {
        public String ProductName;
        public String Price;
        public String ProductImg;
        public String Quantity;
        public List<OdbPropertys> propertys;
    }

    public class OdbPropertys {
        public String ShowType;
        public String PropertyValue;
        public String Property;
    }
}
