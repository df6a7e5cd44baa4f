/*
 * Routes the settings screen's five actions to a SettingPresenter2 and passes itself as the
 * SettingView, so each presenter result comes back through a view method and is forwarded to the
 * SettingCallback given at construction.
 */
package com.elreto.ui.member.setting2;

import android.app.Activity;

import com.elreto.base.model.setting.SettingBean;

public class SettingController implements SettingActions, SettingView {

    /**
     * May be null; every view method checks it before forwarding, so presenter results are then
     * dropped without error.
     */
    private SettingCallback callback;

    private SettingPresenter handler;

    public SettingController(SettingCallback callback) {
        this.callback = callback;

        // One presenter per controller, so the currency and language lists that presenter caches
        // live as long as this controller does.
        this.handler = new SettingPresenter2();
    }

    @Override
    public void showLogoutDialog(Activity activity) {
        // Opens the logout confirmation; no view is passed because that flow reports nothing back
        // and ends by finishing the activity.
        this.handler.loadSettings(activity);
    }

    @Override
    public void showCurrencySelector(Activity activity) {
        this.handler.attachView(activity, this);
    }

    @Override
    public void loadLanguageCurrency(Activity activity) {
        this.handler.loadIndustryOptions(activity, this);
    }

    @Override
    public void showLanguageSelector(Activity activity) {
        this.handler.loadCountryOptions(activity, this);
    }

    @Override
    public void loadContentList(Activity activity) {
        this.handler.loadPickupOptions(activity, this);
    }

    @Override
    public void showWarning(String code) {
        if (callback != null)
            callback.onLanguageChanged(code);
    }

    @Override
    public void hideProgress() {
        if (callback != null)
            callback.onExitComplete();
    }

    @Override
    public void showSetting(SettingBean bean) {
        if (callback != null)
            callback.onContentLoaded(bean);
    }

    @Override
    public void showFailure(String code) {
        if (callback != null)
            callback.onCurrencyChanged(code);
    }

    @Override
    public void showSuccess(String code) {
        if (callback != null) {
            callback.onAreaChanged(code);
        }
    }
}
