/*
 * Holds a list of delivery notes in a code, message and reason envelope; each note carries
 * shipping details and its products, and each product carries property name and value pairs.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class DeliveNoteBean {

    public String code;
    public String message;
    public String reason;
    public DeliveNoteData data;

    public class DeliveNoteData {

        public List<DeliveNote> list;
    }

    public class DeliveNote {

        public String deliveryNoteNo;
        public String deliveryTime;
        public String shipping;
        public String courierNo;
        public String harvestAddress;
        public List<Product> products;
    }

    public class Product {

        public String productName;
        public String productImg;
        public String price;
        public int quantity;
        /**
         * deliveryquantity is kept apart from quantity, both as ints, while price and totalPrice
         * stay strings.
         */
        public int deliveryquantity;
        public String totalPrice;
        public List<Property> propertys;
    }

    public class Property {

        public String property;
        public String propertyValue;
    }
}
