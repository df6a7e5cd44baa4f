/*
 * Callback that receives the item bound to a tapped SafeItemView.
 */
package com.elreto.ui.member.view.safe;

import com.elreto.ui.member.bean.SafeItemBean;

public interface OnSafeItemClickListener {
    void onItemClick(SafeItemBean item);
}
