/*
 * Implemented by the screen that shows the search conditions and keyword suggestions delivered by
 * the presenter.
 */
package com.elreto.search.keyword;

import com.elreto.base.model.search.SearchConditionBean;

public interface KeywordView {

    void onConditionLoaded(SearchConditionBean bean);

    void onKeywordsLoaded(String[] keywords);
}
