/*
 * Response shape for a paged product search: a status code, text fields, and one page of product
 * rows with paging counters.
 */
package com.elreto.base.model.search;

import com.elreto.base.model.product.ProductListData;

import java.util.ArrayList;

public class SearchProductListBean {
    public int code = 0;
    public String message;
    public String reason;
    public ListData data = new ListData();

    public class ListData {
        public ArrayList<ProductListData> productListData = new ArrayList<>();
        /**
         * Page position and page count as reported by the server.
         */
        public int currentPage, totalPages;
    }
}
