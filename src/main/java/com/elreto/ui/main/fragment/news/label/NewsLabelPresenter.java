/*
 * Presenter contract that starts loading labels for the given activity.
 */
package com.elreto.ui.main.fragment.news.label;

import android.app.Activity;

public interface NewsLabelPresenter {
    void getLabels(Activity activity);
}
