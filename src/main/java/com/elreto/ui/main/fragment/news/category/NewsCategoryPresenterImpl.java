/*
 * Connects a NewsCategoryView to a NewsCategoryModelImpl: getCategories asks the model to load
 * with this presenter as the listener, and onCategoryLoaded forwards the bean to the view.
 */
package com.elreto.ui.main.fragment.news.category;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.NewsCategoryBean;

public class NewsCategoryPresenterImpl implements NewsCategoryPresenter,OnCategoryLoadedListener {

    private NewsCategoryView view;
    private NewsCategoryModel model;

    public NewsCategoryPresenterImpl(NewsCategoryView view) {
        this.view = view;
        model = new NewsCategoryModelImpl();
    }

    @Override
    public void getCategories(Activity activity) {
        model.loadCategories(activity,this);
    }

    @Override
    public void onCategoryLoaded(NewsCategoryBean categoryBean) {
        // The result is dropped when the view passed to the constructor was null.
        if(null != view){
            view.showCategories(categoryBean);
        }
    }
}
