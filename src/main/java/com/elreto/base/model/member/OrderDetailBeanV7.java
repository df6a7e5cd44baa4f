/*
 * Models an order-detail response whose data object carries order status flags, receiver and shop
 * contact details, money and points amounts, and products split into promotion groups and products
 * outside any promotion. The money getters return "0" where ABLEStaticUtils.valueIsEmpty(false,
 * ...) reports the raw string empty. getContactName formats the receiver with a localised
 * salutation, and getOneProductId picks a representative product id. ProductForOrder builds
 * display rows from the PromotionDetailsBean and ProductDetailsBean types defined here.
 */
package com.elreto.base.model.member;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.List;

public class OrderDetailBeanV7 {

    public int code;
    public Object reason;
    public String message;
    public OrderDetailData data;

    public class OrderDetailData {

        public String orderId;
        public String orderNo;
        public String createDate;
        private String moneyOrder;
        private String moneyProducts;
        public String payTime;
        public String countdownStr;
        public Object deliveredState;
        public int hasBuyAgain;
        public int cancelOrder;
        public String deliveryTime;
        public int canPay;
        public String orderFrom;
        public String businessPhone;
        public String businessAddress;
        public String businessHours;
        public String salutation;
        public String receiverName;
        public String receiverPhone;
        public String detailAddress;
        public int shippingType;
        public String shippingName;
        public String orderIntegral;
        public int promotionPresentIntegral;
        public int promotionConsumptionIntegral;
        public String moneyIntegral;
        public String receiptImage;
        public int uploadReceipt;
        public String promotionAmount;
        public String promotionFullAmount;
        public String coupon;
        public String moneyCoupon;
        public String paymentName;
        public String paymentTypeMessage;
        public String useCredits;
        public String surcharge;
        public String selfTakeDesc;
        public int deliveryNoteCount;
        public Object deliveryNoteDetails;
        public List<ProductDetailsBean> noActivityDetails;
        public List<PromotionDetailsBean> promotionDetails;
        public String warehouseName;
        public String remark;
        /**
         * Private; exposed as the freight total through getMoneyFreightTotal, which defaults to
         * "0".
         */
        private String sendPrice;
        public String taxPrice;

        public String getMoneyFreightTotal() {
            if (ABLEStaticUtils.valueIsEmpty(false,sendPrice)){
                return "0";
            }

            return sendPrice;
        }

        public String getMoneyOrder() {
            if (ABLEStaticUtils.valueIsEmpty(false,moneyOrder)){
                return "0";
            }
            return moneyOrder;
        }

        public String getMoneyProducts() {
            if (ABLEStaticUtils.valueIsEmpty(false,moneyProducts)){
                return "0";
            }
            return moneyProducts;
        }

        /**
         * salutation must not be null, since a switch on a null String throws
         * NullPointerException. Codes "1", "2" and "3" map to localised Mr, Ms and Mrs strings
         * through LanguageDaoUtils; any other code, or an empty lookup result, returns
         * receiverName unchanged. The context is used only to read the app language.
         */
        public String getContactName(Context context) {
            String salutationStr;
            switch (salutation) {
                case "1":
                    salutationStr = LanguageDaoUtils.getStrByFlag("Mr");
                    break;
                case "2":
                    salutationStr = LanguageDaoUtils.getStrByFlag("Ms");
                    break;
                case "3":
                    salutationStr = LanguageDaoUtils.getStrByFlag("Mrs");
                    break;
                default:
                    salutationStr = "";
                    break;
            }

            if (TextUtils.isEmpty(salutationStr)) {
                return receiverName;
            }

            // With language "en" the salutation comes first, so "Mr" and "Name" give "Mr Name";
            // every other language appends it in brackets, giving "Name(Mr)".
            String language = new AppAreaUtils().getLanguage(context);
            switch (language) {
                case "en":
                    return salutationStr + " " + receiverName;
                default:
                    return receiverName + "(" + salutationStr + ")";
            }
        }

        public String getOneProductId() {// 取一个产品 Id 出来
            //1，从活动优惠里去        //2，没有就去无活动优惠里去
            String productId = "";
            // Prefers the first product of the first promotion group, but only when every link in
            // that chain is non-null and its productId is positive; otherwise it falls back to the
            // first product outside any promotion.
            if (promotionDetails != null && promotionDetails.size() > 0 && promotionDetails.get(0) != null && promotionDetails.get(0).promotionProductDetails != null && promotionDetails.get(0).promotionProductDetails.size() > 0 && promotionDetails.get(0).promotionProductDetails.get(0) != null && promotionDetails.get(0).promotionProductDetails.get(0).productId > 0) {// 默认取子产品的第一个
                productId = promotionDetails.get(0).promotionProductDetails.get(0).productId + "";
            } else {
                if (noActivityDetails != null && noActivityDetails.size() > 0 && noActivityDetails.get(0) != null) {// 取未参与活动的
                    // A non-positive id leaves the result "", so with no usable product the method
                    // returns an empty string. For example, no promotions and a first plain
                    // product with id 57 give "57".
                    if (noActivityDetails.get(0).productId > 0) {
                        productId = noActivityDetails.get(0).productId + "";
                    }
                }
            }

            return productId;
        }
    }

    public class PromotionDetailsBean {

        public String category;
        /**
         * isFixedPrice and fixedPrice supply the matching pricing data, and quantity becomes
         * ProductForOrder's packQuantity when category is "package" in any letter case.
         */
        public int isFixedPrice;
        public String mode;
        public int quantity;
        public String discount;
        public String title;
        public String fixedPrice;
        public int isSuit;
        public List<ProductDetailsBean> promotionProductDetails;
    }

    public class ProductDetailsBean {

        public int productId;
        public String productName;
        public String quantity;
        public String imgPath;
        public String propertyString;
        public String showPrice;
        public String grayPrice;
        public int gift;
        public int promotionId;
    }
}
