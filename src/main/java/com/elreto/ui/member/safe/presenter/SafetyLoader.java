/*
 * Entry point a screen calls to begin loading account security data.
 */
package com.elreto.ui.member.safe.presenter;

import android.app.Activity;

public interface SafetyLoader {
    void load(Activity activity);
}
