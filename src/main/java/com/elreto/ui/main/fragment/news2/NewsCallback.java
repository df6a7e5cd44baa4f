/*
 * Model-to-presenter callback for news results; the response is declared non-null.
 */
package com.elreto.ui.main.fragment.news2;

import android.support.annotation.NonNull;

import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public interface NewsCallback {
    void onNewsLoaded(boolean isRefresh, @NonNull NewsResponseBean response);
}
