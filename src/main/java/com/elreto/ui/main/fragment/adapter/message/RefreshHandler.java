/*
 * Joins the refresh-layout delegate and message-detail callbacks into one base type for pages.
 */
package com.elreto.ui.main.fragment.adapter.message;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.ui.main.fragment.messages.detail.MessageDetailView;

public abstract class RefreshHandler implements BGARefreshLayout.BGARefreshLayoutDelegate , MessageDetailView {

}
