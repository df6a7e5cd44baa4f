/*
 * Presenter operations for order tips and membership checks.
 */
package com.elreto.ui.main.fragment.ordertips;

import android.app.Activity;

public interface OrderTipsPresenter {
    void loadTips(Activity context);
    void checkMember(Activity context);
}
