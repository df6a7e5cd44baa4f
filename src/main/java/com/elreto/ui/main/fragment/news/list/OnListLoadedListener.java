/*
 * Callback from the list model carrying the refresh flag and the accumulated news bean.
 */
package com.elreto.ui.main.fragment.news.list;

import android.support.annotation.NonNull;

import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public interface OnListLoadedListener {
    void onListLoaded(boolean isRefresh, @NonNull NewsResponseBean listBean);
}
