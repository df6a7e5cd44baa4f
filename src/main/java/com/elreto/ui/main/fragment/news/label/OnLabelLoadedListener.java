/*
 * Callback through which the label model delivers its results to the caller.
 */
package com.elreto.ui.main.fragment.news.label;

import com.elreto.ui.main.fragment.bean.NewsLabelBean;

public interface OnLabelLoadedListener {
    void onLabelLoaded(NewsLabelBean labelBean);
}
