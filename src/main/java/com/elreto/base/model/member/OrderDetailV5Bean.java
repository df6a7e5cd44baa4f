/*
 * Models an order-detail response with payment, contact, shipping, self-pickup and smart-pickup
 * details plus the order's sub-orders. Three private money fields are read through getters that
 * replace an empty value, or the literal text "null", with "0". getContactName builds the
 * contact's display name from a salutation code and the app language.
 */
package com.elreto.base.model.member;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.ArrayList;

public class OrderDetailV5Bean {

    public int code;
    public String reason;
    public String message;
    public OrderDetailData data;

    public class OrderDetailData {

        public String orderNo;
        public String orderCreateDate;
        public String paymentTime;
        public String orderStatus;
        public String orderId;
        public int cancelOrder;
        public int canPay;
        public String countdownStr;
        public String orderFrom;
        public String paymentName;
        public String useIntegral;
        public String contactName;
        public String contactPhone;
        public String shopPickupBusinessHours;
        public String shopPickupShopAddress;
        public String shopPickupShopName;
        public String shopPickupShopPhone;
        public int isDeliver;//1快递 2自提
        public int shopPingType;
        public int deliveryNoteCount;//为 1 时代表有配送信息，为 0 或空时代表没有配送信息
        public String shippingName;
        public String moneyTax;
        public String moneySurcharge;//附加费用
        public String orderIntegral;
        public String selfTakeDesc;
        public String deliveryDate;
        public String receiptImage;
        public int uploadReceipt;
        public String moneyCoupon;
        public String couponNumber;
        public String receiveAddress;//收货地址
        public String selfTakePhone;

        public String selfTakeAddress;
        public String selfTakeBusinessHours;
        public String selfTakeName;//自提名称

        public String smartPickupShopName;
        public String smartPickupShopAddress;
        public String smartPickupBusinessHours;

        public String salutation;
        public String moneyIntegral;
        public String remark;
        private String moneyOrder;
        private String moneyProducts;
        /**
         * Kept private, like moneyOrder and moneyProducts, so callers see "0" instead of an empty
         * or "null" string.
         */
        private String moneyFreightTotal;
        /**
         * Each SubOrder groups its product lines with that sub-order's freight and surcharge.
         */
        public ArrayList<SubOrder> subOrderList;

        public String getMoneyProducts() {
            // The four-character text "null" counts as missing, as do null and empty: "null"
            // yields "0", while "12.50" is returned unchanged.
            if (TextUtils.isEmpty(moneyProducts) || TextUtils.equals("null", moneyProducts)) {
                return "0";
            }
            return moneyProducts;
        }

        public String getMoneyOrder() {
            if (TextUtils.isEmpty(moneyOrder) || TextUtils.equals("null", moneyOrder)) {
                return "0";
            }
            return moneyOrder;
        }

        public String getMoneyFreightTotal() {
            if (TextUtils.isEmpty(moneyFreightTotal) || TextUtils.equals("null", moneyFreightTotal)) {
                return "0";
            }
            return moneyFreightTotal;
        }


        /**
         * salutation must not be null, because a String switch on null throws. The Context is
         * passed both to LanguageDaoUtils for the salutation lookup and to AppAreaUtils for the
         * language. An unknown code or an empty lookup returns contactName alone.
         */
        public String getContactName(Context mCon) {
            String salutationStr;
            switch (salutation) {
                case "1":
                    salutationStr = LanguageDaoUtils.getStrByFlag(mCon, "Mr");
                    break;
                case "2":
                    salutationStr = LanguageDaoUtils.getStrByFlag(mCon, "Ms");
                    break;
                case "3":
                    salutationStr = LanguageDaoUtils.getStrByFlag(mCon, "Mrs");
                    break;
                default:
                    salutationStr = "";
                    break;
            }

            if (TextUtils.isEmpty(salutationStr)) {
                return contactName;
            }

            String language = new AppAreaUtils().getLanguage(mCon);

            // "en" puts the salutation first, followed by a space; any other language appends it
            // in brackets after the name, for example "Name(Ms)".
            switch (language) {
                case "en":
                    return salutationStr + " " + contactName;
                default:
                    return contactName + "(" + salutationStr + ")";
            }
        }
    }
}
