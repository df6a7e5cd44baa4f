/*
 * Response model for product list banners, each with an image, a target product id, a link and an
 * integer Type.
 */
package com.ralnoto.ui.product.bean;

import java.util.List;

public class ProductListBannerBean {
    public String status;
    public String msg;
    public List<BannerData> data;

    public class BannerData {
        public String Image;
        public String EshopProductId;
        public String Link;
        public int Type;
    }
}
