/*
 * Response model for one page of search results, with int paging fields and per-product price
 * strings and ids.
 */
package com.ralnoto.ui.product.bean;

import java.util.List;

public class SearchBean {
    public int status;
    public String msg;
    public SearchData data;

    public class SearchData {
        public int currentPage;
        public int totalPages;
        public int count;
        /**
         * One entry per product on the current page; the same fields as ProductListBean.ListData.
         */
        public List<SearchItems> items;
    }

    public class SearchItems {
        public String EshopProductId;
        public String ImgPath;
        public String Price;
        public String PriceStr;
        public String ProductName;
        public String SalesPrice;
        public String SalesPriceStr;
        public String POSProductId;
    }
}
