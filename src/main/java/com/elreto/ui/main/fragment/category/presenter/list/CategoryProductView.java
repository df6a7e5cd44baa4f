/*
 * Callbacks through which CategoryProductPresenter delivers the category list, a product page
 * tagged with its class ids, or a failed category load.
 */
package com.elreto.ui.main.fragment.category.presenter.list;

import com.elreto.base.model.FifthCategoryModel;
import com.elreto.base.model.product.ProductListData;

import java.util.List;

public interface CategoryProductView {

    void showCategories(List<FifthCategoryModel> categories);

    void showProducts(List<ProductListData> productList,String classIds);

    void onLoadFailed();
}
