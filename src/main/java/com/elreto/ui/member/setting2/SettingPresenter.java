/*
 * Presenter contract for a settings screen: binds a SettingView and loads settings plus country,
 * industry and pickup option lists.
 */
package com.elreto.ui.member.setting2;

import android.app.Activity;

public interface SettingPresenter {
    void loadSettings(Activity activity);
    void attachView(Activity activity, SettingView view);
    void loadCountryOptions(Activity activity, SettingView view);
    void loadIndustryOptions(Activity activity, SettingView view);
    void loadPickupOptions(Activity activity, SettingView view);
}
