/*
 * Holds order counts by state (unpaid, awaiting delivery and shipped) as ints, next to the
 * response's msg and status Strings.
 */
package com.ralnoto.ui.main.fragment.bean;

//{"data":{"order_no_payment":5,"order_delivery":1,"order_shipped":0},"msg":"Success","status":"200"}
public class OrderTipsBean {

    /**
     * order_no_payment : 5
     * order_delivery : 1
     * order_shipped : 0
     */

    public OrderTipsData data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class OrderTipsData {
        public int order_no_payment;
        public int order_delivery;
        public int order_shipped;
    }
}
