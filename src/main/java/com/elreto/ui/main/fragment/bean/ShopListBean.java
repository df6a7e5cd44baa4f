/*
 * Product list response: status and msg strings, and data with a list of products.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.List;

public class ShopListBean {

    public ShopListData data;

    public String msg;

    public String status;

    public class ShopListData{
        public List<ShopListList> list;
    }

    public class ShopListList{
        public String EshopProductId;

        public String ImgPath;

        public String POSProductId;

        /**
         * Price and sales price ranges are kept as min and max strings, not numbers.
         */
        public String PriceMax;

        public String PriceMin;

        public String ProductName;

        public String SalesPriceMax;

        public String SalesPriceMin;
    }
}
