/*
 * Holds one product card: id, name, image, discount text, gray and show prices, plus an isCheck
 * flag that neither constructor sets. Through Gson's alternate name, the id is read from either
 * the eShopProductId key or the eshopProductId key.
 */
package com.elreto.base.model.product;

import com.google.gson.annotations.SerializedName;

public class ProductListData {

    /**
     * eShopProductId : 286
     * productName : Steel Core Lanyard
     * discount : 20%
     * grayPrice : None
     * showPrice : 16.00
     */

    @SerializedName(value = "eShopProductId", alternate = {"eshopProductId"})
    public String eshopProductId;
    public String productName;
    public String imgPath;
    public String discount;
    public String grayPrice;
    public String showPrice;

    public boolean isCheck;

    public ProductListData(String eShopProductId, String productName, String imgPath, String discount, String grayPrice, String showPrice) {
        this.eshopProductId = eShopProductId;
        this.productName = productName;
        this.imgPath = imgPath;
        this.discount = discount;
        this.grayPrice = grayPrice;
        this.showPrice = showPrice;
    }

    /**
     * Leaves every string null and isCheck false.
     */
    public ProductListData() {

    }
}
