/*
 * Holds the cart state after an item update: isAllCheck as an int flag, 0 in the sample, and
 * checkNum, the count of checked items.
 */
package com.ralnoto.ui.main.fragment.bean;

//{"data":{"isAllCheck":0,"checkNum":2},"msg":"Success","status":"200"}
public class ShopCartItemUpdateBean {

    /**
     * isAllCheck : 0
     * checkNum : 2
     */

    public ShopCartItemUpdateData data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class ShopCartItemUpdateData {
        public int isAllCheck;
        public int checkNum;
    }

}
