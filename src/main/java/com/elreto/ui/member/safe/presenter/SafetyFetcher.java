/*
 * Starts loading account security data for an activity and reports the result through
 * SafetyCallback.
 */
package com.elreto.ui.member.safe.presenter;

import android.app.Activity;

public interface SafetyFetcher {
    void fetch(Activity activity, SafetyCallback result);
}
