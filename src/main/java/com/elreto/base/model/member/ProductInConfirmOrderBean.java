/*
 * Plain field holder for one product line at order confirmation. ProductForOrder copies its
 * fields, mapping eshopProductId to parentId, posChildProductId to productId and salesPropertys to
 * propertyString.
 */
package com.elreto.base.model.member;

/**
 * 无活动的产品
 */

public class ProductInConfirmOrderBean {

    public String eshopProductId;// eshop 母id

    public String posChildProductId;// 没有就是空

    public String productName;

    public String title;

    public String mode;

    public String category;

    public String quantity;

    public String showPrice;

    public String grayPrice;

    public String imgPath;

    public String salesPropertys;

    public String reason;
}
