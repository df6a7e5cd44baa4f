/*
 * Holds one product line of an order together with its sub-order's id, number, freight and
 * surcharge, which the constructor fixes. The freight and sub-order-number getters replace an
 * empty value with "0" or "" and write that default back into the field, so later reads see it
 * too.
 */
package com.elreto.base.model.member;

import android.text.TextUtils;

public class ProductInOrder {

    public int eshopProductId;

    public String productName;

    public String showPrice;

    public String grayPrice;

    public String quantity;

    public String productNo;

    public String imgPath;

    public String moneyItemSurcharge;

    private String moneyItemFreight;

    private int subOrderId;

    /**
     * Sub-order position codes meant for the subOrderId parameter; the SubOrderType annotation is
     * empty and does not enforce them.
     */
    public static final int SUB_ORDER_START = 17;
    public static final int SUB_ORDER_MID = 34;
    public static final int SUB_ORDER_END = 51;

    public String salesPropertys;

    private String subOrderNo;

    public String getMoneyItemFreight() {
        if (TextUtils.isEmpty(moneyItemFreight)) {
            moneyItemFreight = "0";
        }
        return moneyItemFreight;
    }

    public int getSubOrderId() {
        return subOrderId;
    }

    public @interface SubOrderType {
    }

    public ProductInOrder(@SubOrderType int subOrderId,String subOrderNo,String moneyItemFreight,String moneyItemSurcharge) {
        this.subOrderId = subOrderId;
        this.subOrderNo = subOrderNo;
        this.moneyItemFreight = moneyItemFreight;
        this.moneyItemSurcharge = moneyItemSurcharge;
    }

    public String getSubOrderNo() {
        if (TextUtils.isEmpty(subOrderNo)) {
            subOrderNo = "";
        }

        return subOrderNo;
    }
}
