/*
 * Holds a status, a message and a list of banners, each with an int type, link text, a product id
 * and an image. EshopProductId is declared as a string although the sample sends a number.
 */
package com.elreto.base.model.product;

import java.util.List;

//    {"data":[{"Type":1,"Link":"20c50235-dc26-4c22-8f9f-bf6a5771ba49","EshopProductId":0,"Image":"..."},
// {"Type":1,"Link":"dc02f4f2-8ea7-4b44-bb28-dcdd0974a184","EshopProductId":0,"Image":"..."},
// {"Type":2,"Link":"","EshopProductId":3,"Image":"..."}],"status":"1","msg":"success"}
public class ProductListBannerBean {


    public String status;
    public String msg;
    public List<BannerData> data;

    public class BannerData {
        public int Type;
        public String Link;
        public String EshopProductId;
        public String Image;
    }
}
