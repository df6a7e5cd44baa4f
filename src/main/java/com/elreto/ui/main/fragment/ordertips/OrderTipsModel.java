/*
 * Loads order tips and membership status, reporting through the given callback.
 */
package com.elreto.ui.main.fragment.ordertips;

import android.app.Activity;

public interface OrderTipsModel {
    void loadTips(Activity context,OrderTipsCallback callback);
    void loadMemberInfo(Activity context,OrderTipsCallback callback);
}
