package com.elreto.base.model.cart;

//赠品、组合商品请求类
public class ProductContent {

    /**
     * All fields are strings, so they are serialised as text.
     */
    public String promotionId;//获取赠品或组合商品的母ID
    public String parentId;//套装ID
    public String pOSChildProductId;//赠品或单品PosChildProductId
    public String quantity;//商品数量
}
