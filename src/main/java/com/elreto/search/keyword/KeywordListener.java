/*
 * Callback for the keyword model's two asynchronous loads: search conditions and keyword
 * suggestions.
 */
package com.elreto.search.keyword;

import com.elreto.base.model.search.SearchConditionBean;

public interface KeywordListener {

    void onConditionLoaded(SearchConditionBean bean);

    void onKeywordsLoaded(String[] keywords);
}
