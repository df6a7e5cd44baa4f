/*
 * Parameters for a news list request: page index, category id, search key and label id list, fixed
 * by the constructor and read through getters.
 */
package com.elreto.ui.main.fragment.bean;

import android.text.TextUtils;

public class NewsRequestBean {

    private int pageIndex;

    private String categoryId;

    private String searchKey;

    private String lableIdList;


    public NewsRequestBean(int pageIndex, String categoryId, String searchKey, String lableIdList) {
        this.pageIndex = pageIndex;
        this.categoryId = categoryId;
        this.searchKey = searchKey;
        this.lableIdList = lableIdList;
    }

    /**
     * The string getters turn null or empty into "". For example, new NewsRequestBean(1, null, "",
     * "a") yields "" for the category, "" for the search key and "a" for the label list.
     */
    public String getCategoryId() {
        return TextUtils.isEmpty(categoryId) ? "" : categoryId;
    }

    public String getLableIdList() {
        return TextUtils.isEmpty(lableIdList) ? "" : lableIdList;
    }

    /**
     * pageIndex is returned as given, with no range check.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public String getSearchKey() {
        return TextUtils.isEmpty(searchKey) ? "" : searchKey;
    }
}
