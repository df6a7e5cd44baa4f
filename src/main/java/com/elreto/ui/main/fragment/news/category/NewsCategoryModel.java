/*
 * Contract for fetching news categories and reporting the result through a listener.
 */
package com.elreto.ui.main.fragment.news.category;

import android.app.Activity;

public interface NewsCategoryModel {
    void loadCategories(Activity activity, OnCategoryLoadedListener onCategoryLoadedListener);
}
