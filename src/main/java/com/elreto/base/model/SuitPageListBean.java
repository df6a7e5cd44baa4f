/*
 * Describes one page of a suit listing response. SuitPageData pairs currentPage and totalPages
 * with that page's entries, and each entry keeps its id, prices and createTime as strings.
 */
package com.elreto.base.model;

import java.util.ArrayList;

public class SuitPageListBean {

    public int code;
    public String message;
    public String reason;
    public SuitPageData data;

    public class SuitPageData{

        public int currentPage;
        public int totalPages;
        public ArrayList<PackageProductDataBean> productListData;

    }

    public class PackageProductDataBean{

        public String id;
        public String suitName;
        public String imagePath;
        public String barcode;
        public String grayPrice;
        public String showPrice;
        public int isShowPrice;
        public int isShow;
        public int isFavorite;
        public String createTime;

    }

}
