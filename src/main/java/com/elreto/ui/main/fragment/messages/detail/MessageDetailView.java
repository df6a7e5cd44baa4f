/*
 * Callbacks for detail paging and deletion; isRefresh is true for page 1, and data may be null.
 */
package com.elreto.ui.main.fragment.messages.detail;

import com.elreto.base.model.message.MessageDetailBean;

public interface MessageDetailView {
    void onDetailLoaded(boolean isRefresh, MessageDetailBean data);
    void onDetailFailed(boolean isRefresh);
    void onDeleted();
}
