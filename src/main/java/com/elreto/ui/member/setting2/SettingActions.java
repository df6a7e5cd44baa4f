package com.elreto.ui.member.setting2;

import android.app.Activity;

/**
 * The method names here do not match what the controller wires them to; follow SettingController,
 * not the Javadoc, when tracing behaviour.
 */
public interface SettingActions {
    /**
     * 弹出退出登录提示
     * @param activity activity
     */
    void showLogoutDialog(Activity activity);

    /**
     * 显示币种选择框
     * @param activity activity
     */
    void showCurrencySelector(Activity activity);

    /**
     * 加载语言币种列表
     * @param activity activity
     */
    void loadLanguageCurrency(Activity activity);

    /**
     * 显示语言选择对话框
     * @param activity activity
     */
    void showLanguageSelector(Activity activity);

    /**
     * 加载内容列表
     * @param activity activity
     */
    void loadContentList(Activity activity);

}
