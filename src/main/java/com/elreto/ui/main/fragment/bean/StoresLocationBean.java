/*
 * Store locator response: code, message and reason strings, and data with a list of region names
 * and a list of stores. Every type here is Serializable.
 */
package com.elreto.ui.main.fragment.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoresLocationBean implements Serializable {
    public String code;

    public String message;

    public String reason;

    public StoresLocationData data;

    public class StoresLocationData implements Serializable {
        public List<String> regionList;

        public List<Stores> storeList;
    }

    public class Stores implements Serializable{
        public String categoryId;

        public String categoryName;

        public String storeName;

        public String storePhone;

        /**
         * Coordinates and distance are strings and must be converted before any numeric use.
         */
        public String longitude;

        public String latitude;

        public String distance;

        public String storeAddress;

        public String businessHours;

        /**
         * storeImage holds one string per image.
         */
        public ArrayList<String> storeImage;

        public String storeDesc;
    }
}
