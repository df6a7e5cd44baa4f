/*
 * Entry point for loading news; NewsType selects which hot or top flag the model sets.
 */
package com.elreto.ui.main.fragment.news2;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;

public interface NewsPresenter {

    void loadNews(Activity context, NewsType type, NewsRequestBean request);

    enum NewsType{
        NEWEST,HOT,TOP
    }

}
