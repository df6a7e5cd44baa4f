package com.elreto.ui.main.fragment.adapter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.ui.main.fragment.news2.NewsView;

/**
 * Abstract type that joins the refresh-layout delegate and the news view callbacks, so one object
 * can serve both.
 */
public abstract class RefreshableNewsBase implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsView {

}
