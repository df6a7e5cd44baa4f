/*
 * Callbacks through which BsxCategoryPresenter delivers either the category result or a failure.
 */
package com.elreto.ui.main.fragment.category.presenter.bsx;

import com.elreto.base.model.category.CategoryBSXBean;

public interface BsxCategoryView {

    void showBsxCategories(CategoryBSXBean bsxBean);

    void onLoadFailed();
}
