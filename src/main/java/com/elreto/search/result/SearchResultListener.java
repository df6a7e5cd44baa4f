/*
 * Callbacks the result model uses to report a page of results, the loaded conditions, whether to
 * show the list footer, and the end of a load-more attempt.
 */
package com.elreto.search.result;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchProductListBean;

public interface SearchResultListener {

    void onResultLoaded(boolean hasData, boolean isRefresh, SearchProductListBean searchResult);

    void onConditionLoaded(SearchConditionBean bean);

    void onShowFootViewListener(boolean show);

    void onLoadingMoreNoMoreListener();
}
