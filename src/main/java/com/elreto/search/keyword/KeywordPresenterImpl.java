/*
 * Sits between the keyword screen and KeywordModelImpl. It forwards load requests to the model
 * with itself as the listener, then relays each result to the view.
 */
package com.elreto.search.keyword;

import android.app.Activity;

import com.elreto.base.model.search.SearchConditionBean;

public class KeywordPresenterImpl implements KeywordPresenter, KeywordListener {
    //UI层
    private KeywordView view;
    //业务层
    private KeywordModel model;

    /**
     * The model is created here rather than passed in, so each presenter owns its own
     * KeywordModelImpl.
     */
    public KeywordPresenterImpl(KeywordView view) {
        this.view = view;
        this.model = new KeywordModelImpl();
    }

    @Override
    public void loadConditions(Activity activity) {
        model.loadConditions(activity, this);
    }

    @Override
    public void loadKeywords(Activity activity, String key) {
        model.loadKeywords(activity, key, this);
    }

    @Override
    public void onConditionLoaded(SearchConditionBean bean) {
        // With a null view, results are dropped silently.
        if (view != null) {
            view.onConditionLoaded(bean);
        }
    }

    @Override
    public void onKeywordsLoaded(String[] keywords) {
        if (view != null) {
            view.onKeywordsLoaded(keywords);
        }
    }
}
