/*
 * Holds one item picked alongside a product: its child and eshop product ids as strings, a
 * quantity, and display name, image, price and attribute text. The class implements Serializable.
 */
package com.elreto.base.model.product;

import java.io.Serializable;

/**
 * 产品详情 搭配
 * 备注 转json传值
 */
public class Product2Bean implements Serializable {

    //        {"PriceWholesale":9900,"ProductCode":"RM","GroupName":"","ChannelId":0,"CurrencyUnitDec":2,
//        "ImgPath":"http://127.0.0.1:5000/Content/Product/No_Image.png","BrandId":0,
//        "Attribute":"","BarCode":"RM","Price":9900,"IsSell":true,"AccountBuyLimit":0,
//        "BrandId_SKU":0,"ProductId":0,"ProductName":"","Qty":0,"ProductNo":"",
//        "EshopProductId":21,"chimeidao_Model":"RM","Weight":0.1,"SupplierId_SKU":0,
//        "SalesPrice":9900,"ElasticEnable":false,"POSChildProductId":21,"BuyLimitCurrentAccountIsRequired":false,
//        "ParentId":14,"ChannelProductId":0}]
    public String attribute;
    public String posChildProductId;
    public String eshopProductID;
    public String name;
    public String image;
    public String showPrice;
    public int quantity;

    /**
     * Only the ids and the quantity come from the caller. The four display strings start as empty
     * strings, not null, so they can be read or joined before they are filled in.
     */
    public Product2Bean(String posChildProductId, String eshopProductID, int quantity) {
        this.posChildProductId = posChildProductId;
        this.eshopProductID = eshopProductID;
        this.quantity = quantity;
        this.name = "";
        this.image = "";
        this.showPrice = "";
        this.attribute = "";
    }
}
