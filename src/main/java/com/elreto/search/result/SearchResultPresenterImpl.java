/*
 * Passes result-screen requests to a SearchResultModelImpl with itself as the listener, then
 * forwards each model callback to the view. It holds no search state of its own. Accumulated
 * results and the search generation live in the model, which this presenter creates once and
 * keeps, so all pages of one search have to go through the same presenter.
 */
package com.elreto.search.result;

import android.app.Activity;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchConditionListRequestBean;
import com.elreto.base.model.search.SearchProductListBean;

import java.util.ArrayList;

public class SearchResultPresenterImpl implements SearchResultPresenter, SearchResultListener {

    //UI层
    private SearchResultView view;

    //业务层
    private SearchResultModel model;

    /**
     * Creating the model here ties one model instance, and its paging state, to each presenter.
     */
    public SearchResultPresenterImpl(SearchResultView view) {
        this.view = view;
        this.model = new SearchResultModelImpl();
    }

    @Override
    public void loadConditions(Activity activity) {
        model.loadConditions(activity, this);
    }

    @Override
    public void onLoadingMoreNoMoreListener() {
        if (view != null) {
            view.onLoadingMoreNoMoreListener();
        }
    }

    @Override
    public void onShowFootViewListener(boolean show) {
        if (view != null) {
            view.onShowFootViewListener(show);
        }
    }

    @Override
    public void loadResults(Activity activity, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize) {
        model.loadResults(activity, requestBeans, keywords, classId, maxPrice, minPrice, priceSort, pageIndex, pageSize, this);
    }

    /**
     * Returns the model's answer. False means no request was sent and the view has already been
     * told there are no more pages.
     */
    @Override
    public boolean loadMoreResults(Activity activity, SearchProductListBean searchResult, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize) {
        return model.loadMoreResults(activity, searchResult, requestBeans, keywords, classId, maxPrice, minPrice, priceSort, pageIndex, pageSize, this);
    }

    @Override
    public void onResultLoaded(boolean hasData, boolean isRefresh, SearchProductListBean searchResult) {
        // Each callback drops its result when no view is set.
        if (view != null) {
            view.onResultLoaded(hasData, isRefresh, searchResult);
        }
    }

    @Override
    public void onConditionLoaded(SearchConditionBean bean) {
        if (view != null) {
            view.onConditionLoaded(bean);
        }
    }
}
