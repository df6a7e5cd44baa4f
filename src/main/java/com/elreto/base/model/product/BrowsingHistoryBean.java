/*
 * Holds one page of browsing history: status fields, paging counters and a list of date groups,
 * each with a date string and the products viewed under it. BrowsingHistoryData flattens these
 * groups into one row list.
 */
package com.elreto.base.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 浏览历史
 */
//{"code":"200","reason":null,"message":"success",
// "data":{"pageSize":10,"currentPage":1,"totalPages":4,
// "browsedatalist":[
// {"browseDate":"2023-07-26",
//         "recordslist":[{"eShopProductId":5,"productName":"Gray Sport Shoe","imgPath":"...",
//         "grayPrice":"328.90","showPrice":"328.90","discount":null,"pType":1,"click":0}]}]}}
public class BrowsingHistoryBean {

    public String code;
    public String reason;
    public String message;
    public DataBean data;

    public class DataBean {
        public int pageSize;
        public int currentPage;
        public int totalPages;
        public ArrayList<BrowseDataListBean> browsedatalist;
    }

    public class BrowseDataListBean {
        /**
         * Raw date text, which BrowsingHistoryData turns into a relative label; it then compares
         * those labels to join a group split across pages.
         */
        public String browseDate;// "browseDate":"2023-07-26",
        public ArrayList<RecordsListBean> recordslist;
    }

    public class RecordsListBean {
//      {"eShopProductId":5,
//              "productName":"Gray Sport Shoe",
//              "imgPath":"...",
//              "grayPrice":"328.90",
//              "showPrice":"328.90",
//              "discount":null,
//              "pType":1,"click":0}
        @SerializedName(value = "eShopProductId", alternate = {"eshopProductId"})
        public int eshopProductId;
        public String productName;
        public String imgPath;
        public String grayPrice;
        public String showPrice;
        /**
         * discount is a string that stays null when the server sends null, as in the sample.
         */
        public String discount;
        public int pType;
        public int click;
    }
}
