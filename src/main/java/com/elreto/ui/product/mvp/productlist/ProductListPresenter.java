package com.elreto.ui.product.mvp.productlist;

import android.app.Activity;

import com.elreto.base.model.product.ProductListBeanV5;

/**
 * Entry point used by the view. The type values match those in ProductListModeImpl: 0 category, 1
 * home recommend, 2 related, 3 recommended.
 */
public interface ProductListPresenter {

    void onGetProductListData(Activity activity, int type, String classId, String moduleId, String searchKey, String name);

    /*
    * @params [activity, type, classId, bean, moduleId, searchKey, name,
    *           index, size]
    * return boolean , true is loading more
    * */
    boolean onLoadingMoreData(Activity activity, int type, String classId, ProductListBeanV5 bean, String moduleId, String searchKey, String name, int index, int size);
}
