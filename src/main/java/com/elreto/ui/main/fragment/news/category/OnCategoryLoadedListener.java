/*
 * Callback through which the category model delivers its result to the caller.
 */
package com.elreto.ui.main.fragment.news.category;

import com.elreto.ui.main.fragment.bean.NewsCategoryBean;

public interface OnCategoryLoadedListener {
    void onCategoryLoaded(NewsCategoryBean categoryBean);
}
