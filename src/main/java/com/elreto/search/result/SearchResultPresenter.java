/*
 * Entry points the result screen calls: load the filter conditions, load one page of results for a
 * set of filters, or try a later page, where the boolean tells whether a request went out.
 */
package com.elreto.search.result;

import android.app.Activity;

import com.elreto.base.model.search.SearchConditionListRequestBean;
import com.elreto.base.model.search.SearchProductListBean;

import java.util.ArrayList;

public interface SearchResultPresenter {

    void loadConditions(Activity activity);

    void loadResults(Activity activity, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int productSize);

    boolean loadMoreResults(Activity activity, SearchProductListBean searchResult, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize);
}
