/*
 * Entry points the keyword screen calls to start the condition load and the suggestion load.
 */
package com.elreto.search.keyword;

import android.app.Activity;

public interface KeywordPresenter {

    void loadConditions(Activity activity);

    void loadKeywords(Activity activity, String key);
}
