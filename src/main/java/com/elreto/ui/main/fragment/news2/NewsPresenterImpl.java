/*
 * Connects a NewsView to a NewsModelImpl that it creates itself. It acts as the model's callback
 * and forwards every result to the view unchanged.
 */
package com.elreto.ui.main.fragment.news2;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public class NewsPresenterImpl implements NewsPresenter,NewsCallback {

    private NewsView view;
    private NewsModel model;

    public NewsPresenterImpl(NewsView view) {
        this.view = view;
        model = new NewsModelImpl();
    }

    @Override
    public void loadNews(Activity context, NewsType type, NewsRequestBean request) {
        model.loadNews(context,type,request,this);
    }

    @Override
    public void onNewsLoaded(boolean isRefresh, NewsResponseBean response) {
        // With a null view, results are dropped silently.
        if(view!=null){
            view.onNewsLoaded(isRefresh,response);
        }
    }
}
