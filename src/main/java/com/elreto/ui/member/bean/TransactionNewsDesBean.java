/*
 * Holds order details without a status envelope: state, product count, order number, a point
 * string array and products, each with name, quantity, price, image and property pairs.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class TransactionNewsDesBean {

    public String state;
    public String productSum;
    public String OrderNo;
    public String[] point;
    public List<TransactionNewsDesProducts> products;



    public class TransactionNewsDesProducts {

        public String ProductName;
        public String Quantity;
        public String Price;
        public String ProductImg;
        public List<TransactionNewsDesPropertys> propertys;


    }

    public class TransactionNewsDesPropertys {

        public String Property;
        public String PropertyValue;


    }
}
