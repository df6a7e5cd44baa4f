/*
 * Callbacks through which SearchPresenter delivers categories, filter conditions, search pages,
 * footer visibility and a failed category load.
 */
package com.elreto.ui.main.fragment.category.presenter.search;

import com.elreto.base.model.SixthCategoryModel;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchProductListBean;

import java.util.List;

public interface SearchView {

    void showCategories(List<SixthCategoryModel> categories);

    void showSearchConditions(SearchConditionBean conditions);

    /**
     * isSuccess is false for empty or failed pages. productListBean is the accumulated result and
     * is null after an empty first page.
     */
    void showSearchResults(boolean isSuccess, boolean isFirstPage, SearchProductListBean productListBean);

    void showEmptyConditions();

    void onLoadFailed();

    void onShowFootViewListener(boolean show);

}
