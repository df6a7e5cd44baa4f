package com.elreto.ui.member.setting2;

import com.elreto.base.model.setting.SettingBean;

/**
 * Results are delivered through SettingController. onExitComplete fires after a language or area
 * change and is followed by the activity finishing.
 */
public interface SettingCallback {
    /**
     * 内容列表加载完成时触发
     * @param bean 内容列表
     */
    void onContentLoaded(SettingBean bean);

    /**
     * 币种切换时触发
     * @param result 所选币种标识
     */
    void onCurrencyChanged(String result);

    /**
     * 地区切换时触发
     * @param result 所选地区名称，无可选地区时为null
     */
    void onAreaChanged(String result);

    /**
     * 语言切换时触发
     * @param code 所选语言名称
     */
    void onLanguageChanged(String code);

    /**
     * 语言数据刷新完成时触发
     */
    void onExitComplete();
}
