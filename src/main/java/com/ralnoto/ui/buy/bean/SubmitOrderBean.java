/*
 * Response holding status, msg, and the submitted order's number and integer status.
 */
package com.ralnoto.ui.buy.bean;

public class SubmitOrderBean {

    public String status;
    public String msg;
    public SobData data;

    public class SobData {

        public String orderNo;
        public int orderStatus;
    }
}
