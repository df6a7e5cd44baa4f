/*
 * Receives the loaded category bean, which is empty after a failure.
 */
package com.elreto.ui.main.fragment.news.category;

import com.elreto.ui.main.fragment.bean.NewsCategoryBean;

public interface NewsCategoryView {
    void showCategories(NewsCategoryBean categoryBean);
}
