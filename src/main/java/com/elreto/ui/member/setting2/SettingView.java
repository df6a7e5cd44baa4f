/*
 * Screen callbacks for displaying loaded settings, success, warning or failure messages, and
 * hiding progress.
 */
package com.elreto.ui.member.setting2;

import com.elreto.base.model.setting.SettingBean;

public interface SettingView {
    void showSetting(SettingBean bean);
    void showFailure(String message);
    void showSuccess(String message);
    void showWarning(String message);
    void hideProgress();
}
