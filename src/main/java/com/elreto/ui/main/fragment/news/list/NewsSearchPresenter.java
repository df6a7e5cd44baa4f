/*
 * Presenter contract that requests one page of news for the given request parameters.
 */
package com.elreto.ui.main.fragment.news.list;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;

public interface NewsSearchPresenter {
    void loadList(Activity activity, NewsRequestBean newsRequestBean);
}
