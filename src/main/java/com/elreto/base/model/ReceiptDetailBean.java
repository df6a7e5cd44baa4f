/*
 * Models a receipt detail response: an envelope with code, reason and message around data holding
 * basic receipt fields, products grouped into packages, payments, preferential entries, remarks
 * and a currency string. Products nest as ProductInfoBean, then ProductListBean packages, then
 * PListBean items. Most values stay strings; three helpers turn them into display text,
 * getPayMethodStr joining payment names and PListBean formatting quantity and discount. Every
 * nested class is inner, not static, so building one by hand needs an enclosing instance.
 */
package com.elreto.base.model;

import java.util.List;

/**
 * Description 小票二级界面
 */
public class ReceiptDetailBean {

    /**
     * code : 200
     * reason : null
     * message : OK
     * data : {"receiptBasic":{"sales":"customer","receiptId":"13d79310-996f-e911-80e2-000c2980b517","receiptNo":"TEST20190118450119","receiptNo2":"TEST20190118450119","receiptStatusStr":"Approved","paymentStatusEnum":2,"paymentStatusStr":"Paid in full","createT":"2019-01-18 10:40:36","transT":"2019-01-18 10:52:50","taxMoney":37,"paidMoney":4527,"backMoney":0,"saleId":810001,"receiptMoney":0,"currency":"RM"},"productInfo":{"productTotalMoney":"","productList":[{"packageId":"1542594208345","packageName":"","packagePrice":"4375.00","packageQuantity":"1","sort":1,"pList":[{"childProductId":"c60194df-116c-479b-92c9-f2909466d1f1","productName":"Single Shoes: AVX118213I cow leather: 6.5","barcode":"100000025","discount":"0.00","singlePrice":"4375.00","quantity":"1","itemPrice":"4375.00","isGifts":0,"sort":0,"productType":"3","productImg":"ef8a7e7b-3a7a-4d6d-9f9c-d1db4f04d205Screenshot_20180118171658.png","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"300492365"},{"childProductId":"6c6b7734-1358-446b-bb4a-b1e4249fb95f","productName":"Single shoes: AVX118769A sheepskin: 5","barcode":"860402417","discount":"0.00","singlePrice":"0.00","quantity":"1","itemPrice":"0.00","isGifts":0,"sort":0,"productType":"3","productImg":"","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"p63896570"}]}]},"payList":[{"payCard":"","payName":"Cash","payIcon":"","payMoney":"4560.00","payTypeEnum":1}],"preferential":[],"remarks":"","currencyStr":"RM"}
     */

    public int code;
    public String reason;
    public String message;
    public ReceiptDetailData data;

    /**
     * Data part of the response; payList is the only field that a helper here reads.
     */
    public class ReceiptDetailData {
        /**
         * receiptBasic : {"sales":"customer","receiptId":"13d79310-996f-e911-80e2-000c2980b517","receiptNo":"TEST20190118450119","receiptNo2":"TEST20190118450119","receiptStatusStr":"Approved","paymentStatusEnum":2,"paymentStatusStr":"Paid in full","createT":"2019-01-18 10:40:36","transT":"2019-01-18 10:52:50","taxMoney":37,"paidMoney":4527,"backMoney":0,"saleId":810001,"receiptMoney":0,"currency":"RM"}
         * productInfo : {"productTotalMoney":"","productList":[{"packageId":"1542594208345","packageName":"","packagePrice":"4375.00","packageQuantity":"1","sort":1,"pList":[{"childProductId":"c60194df-116c-479b-92c9-f2909466d1f1","productName":"Single Shoes: AVX118213I cow leather: 6.5","barcode":"100000025","discount":"0.00","singlePrice":"4375.00","quantity":"1","itemPrice":"4375.00","isGifts":0,"sort":0,"productType":"3","productImg":"ef8a7e7b-3a7a-4d6d-9f9c-d1db4f04d205Screenshot_20180118171658.png","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"300492365"},{"childProductId":"6c6b7734-1358-446b-bb4a-b1e4249fb95f","productName":"Single shoes: AVX118769A sheepskin: 5","barcode":"860402417","discount":"0.00","singlePrice":"0.00","quantity":"1","itemPrice":"0.00","isGifts":0,"sort":0,"productType":"3","productImg":"","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"p63896570"}]}]}
         * payList : [{"payCard":"","payName":"Cash","payIcon":"","payMoney":"4560.00","payTypeEnum":1}]
         * preferential : []
         * remarks :
         * currencyStr : RM
         */

        public ReceiptBasicBean receiptBasic;
        public ProductInfoBean productInfo;
        public List<PayListBean> payList;
        public List<PreferentialBean> preferential;
        public String remarks;
        /**
         * currencyStr sits on data itself, separate from receiptBasic.currency; nothing here links
         * the two.
         */
        public String currencyStr;

        /**
         * Joins payName values with commas and no spaces, in list order: Cash then Card gives
         * "Cash,Card". A null or empty payList skips the loop and returns "".
         */
        public String getPayMethodStr(){
            StringBuilder methodNameStr = new StringBuilder();
            if(payList != null && payList.size() > 0){
                for(int i = 0;i < payList.size(); i++){
                    if(i == 0){
                        // The first name replaces the empty builder through String.valueOf, so a
                        // null name becomes the text "null"; later null names are appended as
                        // "null" as well.
                        methodNameStr = new StringBuilder(String.valueOf(payList.get(i).payName));
                    }else{
                        methodNameStr.append(",");
                        methodNameStr.append(payList.get(i).payName);
                    }
                }
            }
            return methodNameStr.toString();
        }
    }

    /**
     * Receipt header in which every field is a String, including status codes, money amounts and
     * saleId, so callers must parse them before doing arithmetic.
     */
    public class ReceiptBasicBean {
        /**
         * sales : customer
         * receiptId : 13d79310-996f-e911-80e2-000c2980b517
         * receiptNo : TEST20190118450119
         * receiptNo2 : TEST20190118450119
         * receiptStatusStr : Approved
         * paymentStatusEnum : 2
         * paymentStatusStr : Paid in full
         * createT : 2019-01-18 10:40:36
         * transT : 2019-01-18 10:52:50
         * taxMoney : 37
         * paidMoney : 4527
         * backMoney : 0
         * saleId : 810001
         * receiptMoney : 0
         * currency : RM
         */

        public String sales; // 销售人员
        public String receiptId;
        public String receiptNo; // 单号
        public String receiptNo2; // 外部单号
        public String receiptStatusStr; // 单据状态
        public String paymentStatusEnum; // 支付状态
        public String paymentStatusStr; // 支付状态
        public String createT; // 创建时间
        public String transT; // 更新时间
        public String taxMoney; // 服务费
        public String paidMoney; // 实付金额
        public String backMoney; // 找零
        public String saleId;
        public String receiptMoney;
        public String currency;
    }

    /**
     * Top of the product tree: a total money string and the list of packages, each holding its own
     * items in pList.
     */
    public class ProductInfoBean {
        /**
         * productTotalMoney :
         * productList : [{"packageId":"1542594208345","packageName":"","packagePrice":"4375.00","packageQuantity":"1","sort":1,"pList":[{"childProductId":"c60194df-116c-479b-92c9-f2909466d1f1","productName":"Single Shoes: AVX118213I cow leather: 6.5","barcode":"100000025","discount":"0.00","singlePrice":"4375.00","quantity":"1","itemPrice":"4375.00","isGifts":0,"sort":0,"productType":"3","productImg":"ef8a7e7b-3a7a-4d6d-9f9c-d1db4f04d205Screenshot_20180118171658.png","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"300492365"},{"childProductId":"6c6b7734-1358-446b-bb4a-b1e4249fb95f","productName":"Single shoes: AVX118769A sheepskin: 5","barcode":"860402417","discount":"0.00","singlePrice":"0.00","quantity":"1","itemPrice":"0.00","isGifts":0,"sort":0,"productType":"3","productImg":"","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"p63896570"}]}]
         */

        public String productTotalMoney;
        public List<ProductListBean> productList;
    }

    /**
     * One package row, not the same type as ReceiptBean.ProductListBean; inside this file the
     * simple name resolves to this inner class. Package price and quantity stay strings.
     */
    public class ProductListBean {
        /**
         * packageId : 1542594208345
         * packageName :
         * packagePrice : 4375.00
         * packageQuantity : 1
         * sort : 1
         * pList : [{"childProductId":"c60194df-116c-479b-92c9-f2909466d1f1","productName":"Single Shoes: AVX118213I cow leather: 6.5","barcode":"100000025","discount":"0.00","singlePrice":"4375.00","quantity":"1","itemPrice":"4375.00","isGifts":0,"sort":0,"productType":"3","productImg":"ef8a7e7b-3a7a-4d6d-9f9c-d1db4f04d205Screenshot_20180118171658.png","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"300492365"},{"childProductId":"6c6b7734-1358-446b-bb4a-b1e4249fb95f","productName":"Single shoes: AVX118769A sheepskin: 5","barcode":"860402417","discount":"0.00","singlePrice":"0.00","quantity":"1","itemPrice":"0.00","isGifts":0,"sort":0,"productType":"3","productImg":"","priceType":0,"isSuit":null,"isHandChange":0,"isHandChangePrice":0,"parentProductId":"p63896570"}]
         */

        public String packageId; // 套餐Id
        public String packageName; // 套餐名称
        public String packagePrice; // 套餐价格
        public String packageQuantity; // 套餐数量
        public int sort;
        public List<PListBean> pList;
    }

    /**
     * One item inside a package; isGifts, isSuit, isHandChange and isHandChangePrice are int
     * flags, while prices, discount and quantity are strings.
     */
    public class PListBean {
        /**
         * childProductId : c60194df-116c-479b-92c9-f2909466d1f1
         * productName : Single Shoes: AVX118213I cow leather: 6.5
         * barcode : 100000025
         * discount : 0.00
         * singlePrice : 4375.00
         * quantity : 1
         * itemPrice : 4375.00
         * isGifts : 0
         * sort : 0
         * productType : 3
         * productImg : ef8a7e7b-3a7a-4d6d-9f9c-d1db4f04d205Screenshot_20180118171658.png
         * priceType : 0
         * isSuit : null
         * isHandChange : 0
         * isHandChangePrice : 0
         * parentProductId : 300492365
         */

        public String childProductId;
        public String productName;
        public String barcode;
        public String discount;
        public String singlePrice;
        public String quantity;
        public String itemPrice;
        public int isGifts; // 是否是赠品
        public int sort; // 赠品的排序
        public String productType;
        public String productImg;
        public int priceType;
        public int isSuit; // 是否套装
        public int isHandChange; // 是否换货
        public int isHandChangePrice; // 是否手动改价
        public String parentProductId; // 父ID

        /**
         * Truncates the quantity toward zero and prefixes "x": "1" gives "x1", "2.5" gives "x2",
         * "-1.5" gives "x-1", and a null or unparsable quantity gives "x0".
         */
        public String getQuantityStr() {
            int i = 0;
            try {
                i = (int) Double.parseDouble(quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "x" + i;
        }

        /**
         * Returns "" when discount parses to zero or cannot be parsed; otherwise the original text
         * with "%" appended, without reformatting, so "10.50" gives "10.50%".
         */
        public String getDisStr() {
            double d = 0;
            try {
                d = Double.parseDouble(discount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exact comparison with zero: "0", "0.00" and "-0" all hide the label, while "0.001"
            // shows "0.001%".
            if (d == 0){
                return "";
            }
            return discount + "%";
        }
    }

    /**
     * One payment line; payName feeds getPayMethodStr and payMoney stays a string.
     */
    public class PayListBean {
        /**
         * payCard :
         * payName : Cash
         * payIcon :
         * payMoney : 4560.00
         * payTypeEnum : 1
         */

        public String payCard;
        public String payName;
        public String payIcon;
        public String payMoney;
        public String payTypeEnum;
    }

    /**
     * One preferential entry with barcode, couponMoney and type, all kept as strings.
     */
    public class PreferentialBean {
        /**
         * barcode :
         * couponMoney : 3.00
         * type : 2
         */

        public String barcode;
        public String couponMoney;
        public String type;
    }
}
