/*
 * Receives the parsed account security result once a fetch succeeds.
 */
package com.elreto.ui.member.safe.presenter;

import com.elreto.ui.member.bean.AccountSafeBean;

public interface SafetyCallback {
    void onSafetyLoaded(AccountSafeBean result);
}
