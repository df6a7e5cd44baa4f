/*
 * Response model for one page of product listings; status is an int here, unlike the string status
 * in several sibling beans.
 */
package com.ralnoto.ui.product.bean;

import java.util.List;

public class ProductListBean {
    public int status;
    public String msg;
    public ProductListData data;

    public class ProductListData {
        /**
         * Paging fields mix types: count and currentPage are strings while totalPages is an int.
         */
        public String count;
        public String currentPage;
        public int totalPages;
        public List<ListData> items;
    }

    public class ListData {
        public String SalesPrice;
        public String SalesPriceStr;
        public String Price;
        public String PriceStr;
        public String ImgPath;
        public String EshopProductId;
        public String ProductName;
        public String POSProductId;
    }
}
