/*
 * Holds the banner response: data lists banner entries, each with an id, an image path, a link, a
 * type and a product id, while msg and status report the outcome; every value, status included, is
 * a String.
 */
package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//{"data":[{"Id":"115","Image":"get_img.ashx?id=115","Link":"#","Type":"3","EshopProductId":"158"},
// {"Id":"116","Image":"get_img.ashx?id=116","Link":"#","Type":"5","EshopProductId":"1847"},
// {"Id":"119","Image":"get_img.ashx?id=119","Link":"#","Type":"5","EshopProductId":"486"}],
// "msg":"Success","status":"200"}
public class BannerBean {

    /**
     * Id : 115
     * Image : get_img.ashx?id=115
     * Link : #
     * Type : 3
     * EshopProductId : 158
     */

    public List<BannerData> data;
    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class BannerData {
        public String Id;
        public String Image;
        public String Link;
        public String Type;
        public String EshopProductId;
    }


}
