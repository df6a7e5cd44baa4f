/*
 * Response shape with status, msg and a list of records, each holding an id, shop name,
 * description, phone and business hours.
 */
package com.ralnoto.ui.buy.bean;

import java.util.List;

public class ZiQuDetailedAddressBean {

    public String status;
    public String msg;
    public List<ZiQuDetailedAddressData> data;

    public class ZiQuDetailedAddressData {

        public String Id;
        public String ShopName;
        public String Description;
        public String Tel;
        public String BusinessHours;
    }
}
