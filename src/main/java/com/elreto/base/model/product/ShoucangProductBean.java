/*
 * Holds a page of ProductListData with a code, message and reason. data and its list start
 * non-null, so a freshly created instance reads as an empty page.
 */
package com.elreto.base.model.product;

import java.util.ArrayList;

//{
//        "data":
//        {"productListData":[{"productName":"NM搭配","eShopProductId":"30163","imgPath":"...","discount":"","grayPrice":"1,234.00","showPrice":"980.00"},
//        {"productName":"test2","eShopProductId":"30186","imgPath":"...","discount":"","grayPrice":"5,500.00","showPrice":"4,400.00"},
//        {"productName":"testabc","eShopProductId":"30165","imgPath":"...","discount":"","grayPrice":"500.00","showPrice":"400.00"}],"currentPage":1,"totalPages":1}
//        ,"code":200,"message":"Success","reason":""}
public class ShoucangProductBean {

    public int code;//": 200,
    public String message;//": "Success",
    public String reason;//"": ""

    public ShoucangProductData data = new ShoucangProductData();

    public class ShoucangProductData {
        public ArrayList<ProductListData> productListData = new ArrayList<>();
        public int totalPages;//": 1,
        /**
         * currentPage is private and this class has no accessor for it, so code outside can read
         * only totalPages.
         */
        private int currentPage;// ": 1
    }
}
