/*
 * Holds a product list response: data wraps list, whose entries give the product ids, a name, an
 * image path and price bounds, while msg and status report the outcome; every value is a String.
 */
package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//{"data":{"list":[{"PriceMin":"2160","PriceMax":"2160","SalesPriceMin":"2160","SalesPriceMax":"2160","POSProductId":"1135","EshopProductId":"1203","ProductName":"Coconut Buns ","ImgPath":"files/eshop/20170113230600_CoconutBunsPromo.png"},
// {"PriceMin":"250","PriceMax":"250","SalesPriceMin":"250","SalesPriceMax":
public class ShopListBean {
    /**
     * list : [{"PriceMin":"2160","PriceMax":"2160","SalesPriceMin":"2160","SalesPriceMax":"2160","POSProductId":"1135","EshopProductId":"1203","ProductName":"Coconut Buns ","ImgPath":"files/eshop/20170113230600_CoconutBunsPromo.png"}]
     */

    public ShopListData data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class ShopListData {
        public List<ShopListList> list;
    }

    /**
     * PriceMin : 2160
     * PriceMax : 2160
     * SalesPriceMin : 2160
     * SalesPriceMax : 2160
     * POSProductId : 1135
     * EshopProductId : 1203
     * ProductName : Coconut Buns
     * ImgPath : files/eshop/20170113230600_CoconutBunsPromo.png
     */

    public class ShopListList {
        /**
         * Minimum and maximum bounds come in pairs for both the regular and the sales price; in
         * the sample all four are equal, as for a product with a single price.
         */
        public String PriceMin;
        public String PriceMax;
        public String SalesPriceMin;
        public String SalesPriceMax;
        public String POSProductId;
        public String EshopProductId;
        public String ProductName;
        public String ImgPath;
    }

}
