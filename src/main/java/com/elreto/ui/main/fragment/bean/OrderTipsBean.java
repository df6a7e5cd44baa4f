/*
 * Holds order counts for three states (delivery, no payment, shipped) as ints, plus msg and status
 * strings.
 */
package com.elreto.ui.main.fragment.bean;

public class OrderTipsBean {

    public OrderTipsData data;

    public String msg;

    public String status;

    public class OrderTipsData{

        public int order_delivery;

        public int order_no_payment;

        public int order_shipped;
    }
}
