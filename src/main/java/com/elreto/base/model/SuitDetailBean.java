/*
 * Mirrors a suit detail response. A code, message and reason wrapper surrounds one SuitDetail, and
 * that SuitDetail lists its member products as SuitProductListBean entries in productList. Every
 * field is public and is filled by whatever deserializes the response, and nothing here computes
 * from the fields.
 */
package com.elreto.base.model;

import java.util.List;

public class SuitDetailBean {

    public int code;
    public String message;
    public String reason;
    public SuitDetail data;

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing SuitDetailBean.
     * Flags such as isShow and isSell are plain ints, and prices are strings that are never parsed
     * here.
     */
    public class SuitDetail{

        public int id;
        public String barcode;
        public String suitName;
        public String grayPrice;
        public String showPrice;
        public int isShow;
        public int isShowPrice;
        public String packagePrice;
        public String thrift;
        public int productDetailWebUrl;
        public String[] imageList;
        public int isFavorite;
        public String summary;// 摘要
        public String detail;
        public int productSum;
        public int commUserId;
        public int isShowNoInventoryProduct;
        public int isEnableShoppingCart;
        public String quantityPurchase;
        public int isSell;
        public int isNoInventorySales;
        public int buyMinQuantity;
        public int buyMaxQuantity;
        public int isEnableProductVisit;
        public List<SuitProductListBean> productList;

    }

    /**
     * Each member product points back to its suit through suitId and carries its own quantity and
     * its own price strings.
     */
    public class SuitProductListBean {

        public int id;
        public int suitId;
        public int parentId;
        public String productNo;
        public int quantity;
        public String productName;
        public String productImage;
        public String grayPrice;
        public String showPrice;
        public int productId;
        public String barcode;

    }

}
