/*
 * Holds one order's details: its number, state, product total and products. Each product carries
 * image, quantity, price, name and a list of property name and value pairs.
 */
package com.ralnoto.ui.member.bean;

import java.util.List;

public class TransactionNewsDesBean {
    public List<TransactionNewsDesProducts> products;
    public String productSum;
    public String OrderNo;
    public String state;
    /**
     * Array of strings, unlike the list fields above.
     */
    public String[] point;

    public class TransactionNewsDesProducts {
        public String ProductImg;
        public String Quantity;
        public String Price;
        public String ProductName;
        public List<TransactionNewsDesPropertys> propertys;

    }

    public class TransactionNewsDesPropertys {
        public String Property;
        public String PropertyValue;

    }

}
