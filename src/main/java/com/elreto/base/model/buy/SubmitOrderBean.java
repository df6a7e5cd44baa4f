/*
 * Holds a submitted order's number, id, status and amount under a status and msg response.
 */
package com.elreto.base.model.buy;

public class SubmitOrderBean {

    public String status;
    public String msg;
    public SobData data;

    public class SobData{

        public String orderNo;
        public String orderId;
        public int orderStatus;
        public String orderMoney;
    }

}
