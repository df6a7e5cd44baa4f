/*
 * Receives order tip and membership results; tipsBean may be null.
 */
package com.elreto.ui.main.fragment.ordertips;

import com.elreto.ui.main.fragment.bean.OrderTipsBean;

public interface OrderTipsView {
    void onTipsLoaded(boolean hasNewOrder, OrderTipsBean tipsBean);
    void onMemberChecked(boolean isMember);
}
