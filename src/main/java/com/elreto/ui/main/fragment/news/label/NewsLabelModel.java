/*
 * Contract for fetching news labels and reporting them through an OnLabelLoadedListener.
 */
package com.elreto.ui.main.fragment.news.label;

import android.app.Activity;

public interface NewsLabelModel {
    void loadLabels(Activity activity, OnLabelLoadedListener listener);
}
