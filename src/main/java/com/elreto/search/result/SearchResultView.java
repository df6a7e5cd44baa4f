/*
 * Implemented by the result screen to receive pages, conditions, footer visibility and the end of
 * a load-more attempt from the presenter.
 */
package com.elreto.search.result;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchProductListBean;

public interface SearchResultView {

    void onResultLoaded(boolean hasData, boolean isRefresh, SearchProductListBean searchResult);

    void onConditionLoaded(SearchConditionBean bean);

    void onLoadingMoreNoMoreListener();

    void onShowFootViewListener(boolean hasMore);
}
