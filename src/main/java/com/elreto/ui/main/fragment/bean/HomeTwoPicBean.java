/*
 * Same shape as BannerBean: status and msg strings plus a list of TwoPicData entries with id,
 * image, link, type and product id.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.List;

public class  HomeTwoPicBean {

    public String msg;

    public String status;

    public List<TwoPicData> data;

    public class TwoPicData{

        public String EshopProductId;

        public String Id;

        public String Image;

        public String Link;

        public String Type;
    }
}
