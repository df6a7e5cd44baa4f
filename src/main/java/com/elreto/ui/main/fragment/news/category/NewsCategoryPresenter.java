/*
 * Presenter contract that starts loading categories for the given activity.
 */
package com.elreto.ui.main.fragment.news.category;

import android.app.Activity;

public interface NewsCategoryPresenter {
    void getCategories(Activity activity);
}
