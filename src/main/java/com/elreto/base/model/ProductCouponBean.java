/*
 * Response envelope with status and msg strings plus data holding a pack id, a discount price
 * string and a product list. Each product entry carries its ids, name, price strings, image path
 * and property text, all as strings; this class parses none of them.
 */
package com.elreto.base.model;

import java.util.List;

public class ProductCouponBean {

    /**
     * status : 1
     * msg : Succeed
     */

    public String status;
    public String msg;
    public ProductCouponData data;

    public class ProductCouponData {
        /**
         * discountPrice : '70.00'
         */

        public String PackId;
        public String discountPrice;
        public List<ProductCouponBean.ProductCouponList> pList;
    }

    public class ProductCouponList {
        /**
         * POSProductId : 223
         * POSChildProductId : 14048
         * EshopProductId : 77
         * ProductName : 樱桃洗面霜
         * PriceStr : RM110.00
         * SalesPriceStr : RM70.00
         * Price : 110.00
         * propertyStr : 标准/180
         */

        public String POSProductId;
        public String POSChildProductId;
        public String EshopProductId;
        public String ProductName;
        public String PriceStr;
        public String SalesPriceStr;
        public String Price;
        public String ImgPath;
        public String propertyStr;
    }

}
