/*
 * Callbacks for a category load; the loaded bean may be null.
 */
package com.elreto.ui.main.fragment.messages;

import com.elreto.base.model.message.MessageCategoryBean;

public interface MessageCategoryView {
    void onCategoriesLoaded(MessageCategoryBean bean);
    void onLoadFailed();
}
