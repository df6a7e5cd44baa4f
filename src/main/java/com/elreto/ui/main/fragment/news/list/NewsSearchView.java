/*
 * Receives the news list bean, where isRefresh is true only after a successful first-page load.
 */
package com.elreto.ui.main.fragment.news.list;

import android.support.annotation.NonNull;

import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public interface NewsSearchView {

    void showList(boolean isRefresh, @NonNull NewsResponseBean listBean);
}
