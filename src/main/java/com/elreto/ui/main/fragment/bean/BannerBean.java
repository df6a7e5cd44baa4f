/*
 * Models a banner response: status and msg strings and a list of BannerData, each with id, image,
 * link, type and product id strings.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.List;

public class BannerBean {

    public String msg;

    public String status;

    public List<BannerData> data;

    public class BannerData{

        public String EshopProductId;

        public String Id;

        public String Image;

        public String Link;

        public String Type;
    }
}
