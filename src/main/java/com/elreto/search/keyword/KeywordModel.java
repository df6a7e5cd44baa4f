/*
 * Contract for fetching search conditions and keyword suggestions, each of which reports back
 * through a KeywordListener.
 */
package com.elreto.search.keyword;

import android.app.Activity;

public interface KeywordModel {

    void loadConditions(Activity activity, final KeywordListener listener);

    void loadKeywords(Activity activity, String key, final KeywordListener listener);
}
