/*
 * Response shape with status, msg and a list of entries. Each entry holds two strings and a list
 * of ZiQu records with an id, shop name, description and phone.
 */
package com.ralnoto.ui.buy.bean;

import java.util.List;

public class SendTypeBean {

    public String status;
    public String msg;
    public List<SendTypeData> data;

    public class SendTypeData{

        public String Flag;
        public String Content;
        public List<ZiQu> ZiQuList;

    }

    public class ZiQu{

        public String Id;
        public String ShopName;
        public String Description;
        public String Tel;
    }
}
