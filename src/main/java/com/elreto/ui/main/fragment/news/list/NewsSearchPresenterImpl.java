/*
 * Connects a NewsSearchView to a NewsListModelImpl: loadList forwards the request to the model
 * with itself as the listener, and onListLoaded passes the refresh flag and result bean to the
 * view. Because the presenter owns a single model instance, paging through it accumulates into the
 * same stored list.
 */
package com.elreto.ui.main.fragment.news.list;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public class NewsSearchPresenterImpl implements NewsSearchPresenter,OnListLoadedListener{

    private NewsSearchView view;
    private NewsListModel model;

    public NewsSearchPresenterImpl(NewsSearchView view) {
        super();
        this.view = view;
        this.model = new NewsListModelImpl();
    }

    @Override
    public void loadList(Activity activity, NewsRequestBean newsRequestBean) {
        model.loadList(activity,newsRequestBean,this);
    }

    @Override
    public void onListLoaded(boolean isRefresh, @NonNull NewsResponseBean listBean) {
        if(null != view ) {
            view.showList(isRefresh,listBean);
        }
    }
}
