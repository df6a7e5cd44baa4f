/*
 * Connects a NewsLabelView to a NewsLabelModelImpl, passing itself to the model as the listener
 * and forwarding each delivered label bean to the view.
 */
package com.elreto.ui.main.fragment.news.label;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsLabelBean;

public class NewsLabelPresenterImpl implements NewsLabelPresenter,OnLabelLoadedListener{

    private NewsLabelView view;
    private NewsLabelModel model;

    public NewsLabelPresenterImpl(NewsLabelView view) {
        this.view = view;
        model = new NewsLabelModelImpl();
    }

    @Override
    public void getLabels(Activity activity) {
        model.loadLabels(activity,this);
    }

    @Override
    public void onLabelLoaded(NewsLabelBean labelBean) {
        // Results are dropped when the view given to the constructor was null.
        if(null != view){
            view.showLabels(labelBean);
        }
    }
}
