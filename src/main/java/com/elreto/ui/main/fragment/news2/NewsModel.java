/*
 * Fetches a news page for a list type and reports it through the given callback.
 */
package com.elreto.ui.main.fragment.news2;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;

public interface NewsModel {
    void loadNews(Activity context,NewsPresenter.NewsType type, NewsRequestBean request, NewsCallback callback);
}
