/*
 * Screen-side receiver that displays the loaded account security data.
 */
package com.elreto.ui.member.safe.presenter;

import com.elreto.ui.member.bean.AccountSafeBean;

public interface SafetyView {
    void showSafety(AccountSafeBean account);
}
