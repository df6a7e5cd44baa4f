/*
 * Holds the second form of the order-confirmation reply, with a sample reply kept in demo_str. The
 * data block carries money totals as display strings, points and coupon status codes, a full-order
 * offer text and a list of offered coupons. Its productList groups products into promotion sets,
 * items outside any promotion, and invalid items. Each promotion set holds items that can carry
 * chosen gifts, plus an exchange list. Every nested class is a Serializable inner class, so
 * serializing one also serializes the enclosing ComfirmOrderBeanV2.
 */
package com.elreto.base.model.member;

import com.elreto.base.util.ABLEStaticUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ComfirmOrderBeanV2 implements Serializable {
    /**
     * Shows the wire format: money values arrive as formatted text such as "EUR 22,203.02", empty
     * amounts as empty strings, and reason as null.
     */
    public static final String demo_str = "{\n" +
            "    \"code\":0,\n" +
            "    \"message\":\"操作成功\",\n" +
            "    \"data\":{\n" +
            "        \"moneyCoupon\":\"\",\n" +
            "        \"moneyIntegral\":\"\",\n" +
            "        \"integralUnavailable\":\"\",\n" +
            "        \"integralUseQuantity\":0,\n" +
            "        \"integralStatus\":0,\n" +
            "        \"moneyProducts\":\"22203.02\",\n" +
            "        \"moneyTax\":\"\",\n" +
            "        \"moneyOrder\":\"EUR 22,203.02\",\n" +
            "        \"moneyFreightTotal\":\"+ EUR 0.01\",\n" +
            "        \"productList\":{\n" +
            "            \"promotionsSalesList\":[\n" +
            "                {\n" +
            "                    \"title\":\"滿2件可換購商品\",\n" +
            "                    \"promotionId\":41,\n" +
            "                    \"category\":\"Single\",\n" +
            "                    \"products\":[\n" +
            "                        {\n" +
            "                            \"eshopProductId\":39773,\n" +
            "                            \"posChildProductId\":30354,\n" +
            "                            \"quantity\":1,\n" +
            "                            \"productName\":\"iphone5s\",\n" +
            "                            \"salesPropertys\":\"網絡類型:移動4G；手機顏色:；色板:\",\n" +
            "                            \"showPrice\":\"EUR 0.02\",\n" +
            "                            \"imgPath\":\"https://files.example/upload/sample/201606/1.jpg\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"eshopProductId\":39774,\n" +
            "                            \"posChildProductId\":30355,\n" +
            "                            \"quantity\":1,\n" +
            "                            \"productName\":\"iphone7s\",\n" +
            "                            \"salesPropertys\":\"網絡類型:移動4G；手機顏色:紅色；色板:紅色\",\n" +
            "                            \"showPrice\":\"EUR 3.00\",\n" +
            "                            \"imgPath\":null\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"selectedList\":[\n" +
            "                        {\n" +
            "                            \"eshopProductId\":48904,\n" +
            "                            \"posChildProductId\":42304,\n" +
            "                            \"productName\":\"iphone6\",\n" +
            "                            \"quantity\":2,\n" +
            "                            \"salesPropertys\":\"紅色,紅色,全網通4G\",\n" +
            "                            \"showPrice\":\"2200\",\n" +
            "                            \"imgPath\":\"https://files.example/upload/sample/201812/2.jpg\"\n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ],\n" +
            "            \"salesList\":[\n" +
            "                {\n" +
            "                    \"productItem\":[\n" +
            "                        {\n" +
            "                            \"quantity\":1,\n" +
            "                            \"imgPath\":null,\n" +
            "                            \"eshopProductId\":39774,\n" +
            "                            \"showPrice\":\"EUR 20,000.00\",\n" +
            "                            \"posChildProductId\":37664,\n" +
            "                            \"productName\":\"iphone7s\",\n" +
            "                            \"salesPropertys\":\"網絡類型:移動4G；手機顏色:紅色；色板:白色\"\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"moneyItemSurcharge\":\"\",\n" +
            "                    \"moneyItemFreight\":\"EUR 0.01\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"invalidList\":[\n" +
            "\n" +
            "            ]\n" +
            "        },\n" +
            "        \"moneySurcharge\":\"\",\n" +
            "        \"couponStatus\":0,\n" +
            "        \"couponUnavailable\":\"\",\n" +
            "        \"moneyProductsStr\":\"EUR 12,000.00\"\n" +
            "    },\n" +
            "    \"reason\":null\n" +
            "}";
    public ComfirmOrderData data;
    public String code;
    public String message;
    public String reason;

    public class ComfirmOrderData implements Serializable {
        public String moneyCoupon;
        /**
         * 积分抵用金额
         */
        public String moneyIntegral;
        /**
         * 积分不可用原因
         */
        public String integralUnavailable;
        /**
         * 积分使用数量
         */
        public String integralUseQuantity;
        /**
         * 积分状态 0=不可用（需要调用积分抵用原因提示用户)，1=可用
         */
        public int integralStatus;
        /**
         * 整单印花税
         */
        public String moneyTax;
        /**
         * In the sample, moneyProducts is a plain number string such as "22203.02", while
         * moneyProductsStr carries currency and digit grouping such as "EUR 12,000.00". Use the
         * first for arithmetic and the second for display.
         */
        public String moneyProducts;
        public String moneyProductsStr;
        /**
         * 优惠券不可用原因
         */
        public String couponUnavailable;
        public String moneySurcharge;
        /**
         * Private, unlike its neighbours, so code outside ComfirmOrderBeanV2 reads it only through
         * getMoneyFreightTotal and gets "0" instead of an empty value.
         */
        private String moneyFreightTotal;
        public String moneyOrder;
        public OrderProductList productList;
        public int couponStatus;
        /**
         * Returned unchanged by getUIFullOfferStr.
         */
        public String fullOffer;
        /**
         *  用户所有可用积分
         */
        public int availableIntegral;
        /**
         *  积分是否有效
         * 0: 积分是有效的
         * 1: 你当前的使用总额由于小于系统设定的最小抵扣金额，无法使用积分
         * 2: 你当前的使用总额已经超过系统设定的最大抵扣金额，无法使用积分
         * 3: 你没有可用的积分
         */
        public int integralErrorStatus;
        /**
         * 优惠券信息
         */
        public ArrayList<ConfirmOrderCoupon> couponList;

        /**
         * 运费如果为空，用0代替
         *
         * @return
         */
        public String getMoneyFreightTotal() {
            // A value such as the sample's "+ EUR 0.01" comes back as is, sign and currency
            // included. Only a value that valueIsEmpty reports empty becomes "0".
            if (ABLEStaticUtils.valueIsEmpty(false, moneyFreightTotal)) {
                return "0";
            } else {
                return moneyFreightTotal;
            }
        }

        /**
         *  促销提示文本
         */
        public String totalDiscount;
        /**
         *  全单优惠展示文本
         * @return
         */
        public String getUIFullOfferStr() {
            // Applies no formatting, so a null fullOffer is returned as null and callers must
            // handle it.
            return fullOffer;
        }


    }

    /**
     * Splits the confirmed products into promotion sets, items outside any promotion, and invalid
     * items. Surcharge and freight text sit at list level here, not on each sales group as in
     * ComfirmOrderBean.
     */
    public class OrderProductList implements Serializable {
        public ArrayList<PromotionsSales> promotionsSalesList;
        /**
         * 无效商品
         */
        public ArrayList<ProductInConfirmOrderBean> invalidList;
        /**
         * Products bought outside any promotion set. They are held as ProductInConfirmOrderBean,
         * the same type as invalidList, not as ProductItem.
         */
        public ArrayList<ProductInConfirmOrderBean> unPromotionSalesList;
        public String moneyItemSurcharge;
        public String moneyItemFreight;
    }

    /**
     * One promotion set: title, category and mode text, an int fixed-price flag with its price
     * text, a discount, a pack quantity, the items it covers, and a list of exchange products.
     */
    public class PromotionsSales implements Serializable {
        public String title;
        public String category;
        public String mode;
        public int isFixedPrice;
        public String fixedPrice;
        public String discount;
        public String packQuantity;
        public ArrayList<ProductItem> productItem;
        public ArrayList<ProductInConfirmOrderBean> exchangeList;

        /**
         * Prints only the scalar fields and leaves out productItem and exchangeList, so logging a
         * set does not dump every product in it.
         */
        @Override
        public String toString() {
            return "PromotionsSales{" +
                    "title='" + title + '\'' +
                    ", category='" + category + '\'' +
                    ", mode='" + mode + '\'' +
                    ", isFixedPrice=" + isFixedPrice +
                    ", fixedPrice='" + fixedPrice + '\'' +
                    ", discount='" + discount + '\'' +
                    ", packQuantity='" + packQuantity + '\'' +
                    '}';
        }
    }

    /**
     * Ids and quantity are Strings here, so a quantity must be parsed before arithmetic.
     * selectedGiftList holds the gifts chosen for this one item.
     */
    public class ProductItem implements Serializable {
        public String productName;
        public String salesPropertys;
        public String eshopProductId;
        public String posChildProductId;
        public String quantity;
        public String showPrice;
        public String grayPrice;
        public String imgPath;
        public ArrayList<ProductInConfirmOrderBean> selectedGiftList;
    }

    /**
     * One coupon offered at checkout. canUse is an int flag, while the amounts and dates are kept
     * as text, so comparing them needs parsing first.
     */
    public class ConfirmOrderCoupon implements Serializable {
        public String remark;//优惠券使用规则
        public String endDate;//优惠券过期时间
        public String twoCode;
        public String oneCode;
        public String imageUrl;//优惠券图片
        public String preferentialType;//优惠券类型 rate=打折卷 decrement=递减卷
        public String applicableProductType;
        public int canUse;//当前优惠券是否能用
        public String targetAmount;//优惠券满足使用金额
        public String barcode;//条码
        public String stateTips;
        public String startDate;
        public String theMoney;//优惠券面额
        public String id;
        public String title;//标题
        public String version;
        public String message;//优惠券未使用原因
    }

}
