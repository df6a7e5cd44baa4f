/*
 * Models a banner response: a string status and message, plus a list of banner entries. Each entry
 * holds an id, a link, a type, an image URL and a product id, all stored as strings.
 */
package com.ralnoto.base.model.member;

import java.util.List;

public class BannerBean {

    /**
     * status : 0
     * msg : OK
     * data : [{"Id":1,"Link":"http://baidu.com","Type":2,"Image":"http://img10.360buyimg.com/da/jfs/t2944/26/15107849/441564/c5c674d7/5783e5e5N0196e067.jpg","EshopProductId":"240"},{"Id":2,"Link":"","Type":0,"Image":"http://img10.360buyimg.com/da/jfs/t3841/53/950997456/726972/f237596f/581bc9e0Na04b00e2.jpg","EshopProductId":""},{"Id":3,"Link":"","Type":0,"Image":"http://img11.360buyimg.com/da/jfs/t2461/159/2223966876/115000/de3f4f3a/56ceeb82N0b4d3717.jpg","EshopProductId":""}]
     */

    public String status;
    public String msg;
    public List<BannerData> data;


    public class BannerData {
        /**
         * Id : 1
         * Link : http://baidu.com
         * Type : 2
         * Image : http://img10.360buyimg.com/da/jfs/t2944/26/15107849/441564/c5c674d7/5783e5e5N0196e067.jpg
         * EshopProductId : 240
         */

        public String Id;
        public String Link;
        /**
         * Kept as a string although the sample values are numeric, so callers compare text rather
         * than ints.
         */
        public String Type;
        public String Image;
        /**
         * May be empty, as in the sample entries that have no linked product.
         */
        public String EshopProductId;
    }
}
