/*
 * Contract for paged product search. loadResults fetches one page for the given filters,
 * loadMoreResults fetches a later page only if the previous result allows it, and loadConditions
 * fetches the filter options.
 */
package com.elreto.search.result;

import android.app.Activity;

import com.elreto.base.model.search.SearchConditionListRequestBean;
import com.elreto.base.model.search.SearchProductListBean;

import java.util.ArrayList;

public interface SearchResultModel {

    void loadResults(Activity activity, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize, final SearchResultListener listener);

    void loadConditions(Activity activity, final SearchResultListener listener);

    /**
     * Returns whether a request was actually sent.
     */
    boolean loadMoreResults(Activity activity, SearchProductListBean searchResult, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize, final SearchResultListener listener);
}
