/*
 * Models a paged order-list response: data holds the current page, item count, total pages and the
 * orders, each with status, totals, action flags and its SubOrder list.
 */
package com.elreto.base.model.member;

import java.util.ArrayList;
import java.util.List;

public class OrderListBeanV5 {

    public String code;
    public String reason;
    public String message;
    public OrderListData data;

    public class OrderListData {

        /**
         * currentPage, count and totalPages are kept as parsed; nothing here checks them against
         * each other.
         */
        public int currentPage;
        public int count;
        public int totalPages;
        public ArrayList<Order> orderList;

    }

    public class Order {

        public String orderStatus;
        public int orderStatusCode;
        public String productSum;
        public List<SubOrder> subOrderList;
        public String orderMoney;
        public String orderNo;
        public String orderId;
        public int cancelOrder;
        public int canPay;
        public String orderFrom;
        public int hasBuyAgain;
    }
}
