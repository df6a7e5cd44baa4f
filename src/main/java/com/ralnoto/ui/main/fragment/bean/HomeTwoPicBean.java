/*
 * Holds the response for a pair of home-page pictures: data lists entries with an id, an image
 * path, a link, a type and a product id, while msg and status carry the outcome, all as Strings.
 */
package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//{"data":[{"Id":"121","Image":"get_img.ashx?id=121","Link":"#","Type":"4",
// "EshopProductId":"1546"},{"Id":"123","Image":"get_img.ashx?id=123",
// "Link":"#","Type":"3","EshopProductId":"16"}],"msg":"Success","status":"200"}
public class HomeTwoPicBean {

    /**
     * Id : 121
     * Image : get_img.ashx?id=121
     * Link : #
     * Type : 4
     * EshopProductId : 1546
     */

    public List<TwoPicData> data;

    /**
     * msg : Success
     * status : 200
     */

    public String msg;
    public String status;

    public class TwoPicData {
        public String Id;
        public String Image;
        public String Link;
        public String Type;
        public String EshopProductId;
    }

}
