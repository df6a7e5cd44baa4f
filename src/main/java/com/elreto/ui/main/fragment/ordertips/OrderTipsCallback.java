/*
 * Model-to-presenter callbacks for order tips and membership checks.
 */
package com.elreto.ui.main.fragment.ordertips;

import com.elreto.ui.main.fragment.bean.OrderTipsBean;

public interface OrderTipsCallback {
    void onTipsLoaded(boolean hasNewOrder, OrderTipsBean tipsBean);
    void onMemberChecked(boolean isMember);
}
