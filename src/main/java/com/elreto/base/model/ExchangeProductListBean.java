/*
 * Holds one product line of an offer with string ids and quantity plus two private prices, and
 * turns them into numbers and price text. The int getters parse their strings and fall back to a
 * default when parsing fails, so callers always get a number. Price text comes from NumberUtils,
 * using either salesPrice alone or salesPrice minus reduction.
 */
package com.elreto.base.model;

import com.elreto.base.util.number.NumberUtils;

import java.io.Serializable;

public class ExchangeProductListBean  implements Serializable {
    /*{
        "productId": "58",
            "parentId": "0",
            "name": "浩瀚防辐射手机壳防 弯钢化玻璃手机套",
            "barcode": "8809147170027",
            "attribute": "黑色",
            "quantity": "1",
            "unitPriceStr": "RM 1.00"
    }*/
    public String productId;
    public String parentId;
    public String name;
    public String barcode;
    public String attribute;
    public String quantity;
    public String productNo;
    public String image;
    public String sequence;
    private double salesPrice;
    /**
     * Amount taken off salesPrice for the shown and total prices; only a positive value makes
     * getGrayUnitPriceStr return non-empty text.
     */
    private double reduction;
    public boolean isChecked;
    public int itemId;

    /**
     * 获取 parent id，解析失败返回 0
     */
    public int getParentId() {
        int i1 = 0;
        try {
            i1 = Integer.parseInt(parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i1;
    }
    /**
     * 获取 product id，解析失败返回 0
     */
    public int getProductId() {
        int i1 = 0;
        try {
            i1 = Integer.parseInt(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i1;
    }

    public int getQuantity() {
        // Defaults to 1, not 0, so an unparsable or null quantity still counts as one item in
        // getTotalPrice.
        int i1 = 1;
        try {
            i1 = Integer.parseInt(quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i1;
    }
    /**
     * 获取灰色的价格
     */
    public String getGrayUnitPriceStr() {
        String s = "";
        if(reduction > 0 ){
            NumberUtils numberUtils = new NumberUtils();
            s = numberUtils.showPriceStr(salesPrice);
        }
        return s;
    }

    /**
     * 获取总价用的灰色的价格
     */
    public String getGrayUnitPriceStrForTotalPrice() {
        NumberUtils numberUtils = new NumberUtils();
        return numberUtils.showPriceStr(salesPrice);
    }

    /**
     * 获取正常显示价格
     */
    public String getShowUnitPriceStr() {
        NumberUtils numberUtils = new NumberUtils();
        return numberUtils.showPriceStr(salesPrice - reduction);
    }

    /**
     * 获取总价
     */
    public double getTotalPrice() {
        // Example: salesPrice 10, reduction 2 and quantity "3" give (10 - 2) * 3 = 24.
        return (salesPrice - reduction) * getQuantity();
    }

}
