/*
 * Receives news pages; isRefresh is true for page-1 results.
 */
package com.elreto.ui.main.fragment.news2;

import com.elreto.ui.main.fragment.bean.NewsResponseBean;

public interface NewsView {
    void onNewsLoaded(boolean isRefresh, NewsResponseBean response);
}
