/*
 * Connects the home screen to HomeDataRepository. Each request method passes the presenter itself
 * as the HomeDataCallback, so results come back through the on*Result methods and are forwarded
 * unchanged to the HomeView. The view is checked for null on every result, so results that arrive
 * while the view is null are dropped without any call. The repository is created inside the
 * constructor and cannot be swapped from outside.
 */
package com.elreto.ui.main.fragment.home2;

import android.app.Activity;

import com.elreto.base.model.setting.HomeLayoutDataBean;

public class HomePresenterImpl implements HomePresenter, HomeDataCallback {

    private HomeView view;
    private HomeDataSource dataSource;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        // Each presenter owns a new repository. The repository holds no fields; its state lives in
        // the layout cache.
        this.dataSource = new HomeDataRepository();
    }

    @Override
    public void checkUnlimitedLayout(Activity context) {
        // Passing this makes the results return through onUnlimitedResult.
        dataSource.checkUnlimitedLayout(context, this);
    }

    @Override
    public void loadHomeLayout(Activity context) {
        dataSource.loadHomeLayout(context, this);
    }

    @Override
    public void loadModuleProducts(Activity context, String moduleId, int pageIndex) {
        dataSource.loadModuleProducts(context, moduleId, pageIndex, this);
    }

    @Override
    public void onUnlimitedResult(boolean hasLayoutData, boolean isUnlimited) {
        if (view != null) {
            view.showUnlimitedResult(hasLayoutData, isUnlimited);
        }
    }

    @Override
    public void onHomeLayoutResult(boolean hasLayoutData, boolean isUnlimited) {
        if (view != null) {
            view.showHomeLayoutResult(hasLayoutData, isUnlimited);
        }
    }

    @Override
    public void onModuleResult(boolean hasMore, boolean hasProducts, HomeLayoutDataBean layoutData) {
        // layoutData is the cached bean that holds every appended page, and it is null after a
        // failure or when no layout is cached.
        if (view != null) {
            view.showModuleResult(hasMore, hasProducts, layoutData);
        }
    }
}
