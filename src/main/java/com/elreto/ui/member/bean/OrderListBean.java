/*
 * Deprecated holder for a paged order list: status and msg, then data with page info and order
 * items, each item with its products and each product with property entries.
 */
package com.elreto.ui.member.bean;

import java.util.List;

@Deprecated
public class OrderListBean {

    public String status;
    public String msg;
    public olbData data;

    public class olbData {

        /**
         * currentPage and count are strings while totalPages is an int, so any page arithmetic has
         * to parse the first two.
         */
        public String currentPage;
        public int totalPages;
        public String count;
        public List<olbItems> items;

    }

    public class olbItems {

        /**
         * Every item field here is a String, including amounts, dates and status, apart from the
         * Products list.
         */
        public String PromoCodeEqAmt;
        public String CreateDate;
        public String OrderNo;
        public String Currency;
        public String JifenDisCount;
        public String productSum;
        public String OrderStatus;
        public String SendPrice;
        public String OrderPrice;
        public String PaymentType;
        public String PaymentTypeName;
        public String TotalPrice;

        public List<OlbProducts> Products;


    }

    public class OlbProducts {

        public String ProductImg;
        public String ProductName;
        public String Quantity;
        public String Price;

        public List<OlbPropertys> propertys;


    }

    public class OlbPropertys {

        public String Property;
        public String PropertyValue;
        public String ShowType;


    }
}
