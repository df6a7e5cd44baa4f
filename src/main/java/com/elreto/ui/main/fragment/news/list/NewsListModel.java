/*
 * Contract for loading one page of news articles described by a NewsRequestBean, with the result
 * sent through a listener.
 */
package com.elreto.ui.main.fragment.news.list;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;

public interface NewsListModel {

    void loadList(Activity activity, NewsRequestBean newsRequestBean, OnListLoadedListener listener);
}
