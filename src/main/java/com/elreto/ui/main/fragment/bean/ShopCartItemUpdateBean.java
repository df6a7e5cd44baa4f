/*
 * Cart update response: status and msg strings, and data with the checked item count and an int
 * isAllCheck flag.
 */
package com.elreto.ui.main.fragment.bean;

public class ShopCartItemUpdateBean {
    public ShopCartItemUpdateData data;

    public String msg;

    public String status;

    public class ShopCartItemUpdateData{
        public int checkNum;

        public int isAllCheck;
    }
}
