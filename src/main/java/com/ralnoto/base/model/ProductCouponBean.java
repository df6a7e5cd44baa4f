package com.ralnoto.base.model;

import java.util.List;

// 会员 产品优惠券 [ 商品详情页面 以及加入购物车页面 ]
public class ProductCouponBean {


    /**
     * status : 0
     * msg : OK
     */

    public String status;
    /**
     * Field names mirror the response's JSON keys, so renaming any of them stops it from being
     * filled.
     */
    public String msg;
    public  ProductCouponData data;


    /**
     * Prices here are strings in the server's form, e.g. "7960.0000", and must be parsed before
     * any arithmetic.
     */
    public class ProductCouponData {
        /**
         * discountPrice : 7960.0000
         * PackId : b911316b-8674-4e44-80d3-d6045bc30ffb
         */
        public String  discountPrice;
        public String  PackId;
        /**
         * The products the coupon package applies to. This may be null if the key is missing from
         * the response.
         */
        public List<ProductCouponList> pList;

    }

    /**
     * PriceStr is ready for display, e.g. "$200.00". Price is the raw number as text, e.g.
     * "200.0000".
     */
    public  class ProductCouponList {
        /**
         * EshopProductId : 002
         * ProductName : Apple iPhone 6s 16GB Silver
         * Price : 200.0000
         * POSChildProductId : CBZ000009001
         * POSProductId : CBZ0001
         * propertyStr : Test-help2-help
         * PriceStr : $200.00
         * SalesPriceStr : zs
         */
        public String  EshopProductId;
        public String  ProductName;
        public String  Price;
        public String  ImgPath;
        public String  POSChildProductId;
        public String  POSProductId;
        public String  propertyStr;
        public String  PriceStr;
        public String  SalesPriceStr;
    }
}
