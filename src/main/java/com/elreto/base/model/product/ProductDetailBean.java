/*
 * Holds a product-detail response: status fields and one product. The product has its name, image
 * list, summary, gray and show prices, stock and purchase limits, sale and like flags, ids,
 * currency and an optional video URL. Purchase quantity and stock arrive as strings, but
 * quantityMin and quantityMax are ints, so callers must parse the strings before comparing.
 */
package com.elreto.base.model.product;

import android.text.TextUtils;

/**
 * 产品详情 v3/new/GetProduct/
 */
//{
//    "code": 200,
//    "message": "Success",
//    "reason": "",
//    "data": {
//        "productDetailWebUrl": "",
//        "productName": "Vapor Laser Fuchsia",
//        "imgPathList": [...],
//        "summary": "科技",
//        "grayPrice": "None",
//        "showPrice": "10.0000",
//        "detailUrl": "...",
//        "quantityPurchase": "1",
//        "quantityMax": 90000,
//        "quantityMin": 1,
//        "isSell": 1,
//        "inventoryQuantity": "100000",
//        "posProductId": "17",
//        "eshopProductId": "15",
//        "currencyValue": "RM",
//        "videoUrl": "",
//        "like": 0,
//        "canBuyZero": 1
//    }
//}
public class ProductDetailBean {

    public int code;
    public String message;
    public String reason;
    public ProductDetailData data;

    public class ProductDetailData {
        public String productDetailWebUrl;
        public String productName;
        public String[] imgPathList;
        public String summary;
        /**
         * grayPrice may hold non-numeric text, as the sample shows, so it cannot be parsed as a
         * number without a check.
         */
        public String grayPrice;
        public String showPrice;
        public String detailUrl;
        public String quantityPurchase;
        public int quantityMax;
        public int quantityMin;
        public int isSell;//（1是上架，0是下架）
        public String inventoryQuantity;
        public String posProductId;
        public String eshopProductId;
        public String currencyValue;
        public int like;

        public String videoUrl;
        public int canBuyZero; // 0 - 不允许售罄的情况下下单；1 - 允许售罄的情况下下单
        /**
         * Replaces a null or empty name with the empty string and stores it back, so later direct
         * reads of productName are non-null too.
         */
        public String getProductName() {
            if (TextUtils.isEmpty(productName)) {
                productName = "";
            }
            return productName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

}
