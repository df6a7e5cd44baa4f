/*
 * Groups a sub-order's number, freight and surcharge strings with its product lines.
 */
package com.elreto.base.model.member;

import java.util.ArrayList;

public class SubOrder {

    public String subOrderNo;
    public String moneyItemFreight;
    public String moneyItemSurcharge;
    public ArrayList<ProductInOrder> productList;

}
