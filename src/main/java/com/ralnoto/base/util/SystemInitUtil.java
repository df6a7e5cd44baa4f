/*
 * Runs start-up loading in a fixed sequence: screen size, stored theme, member id, language,
 * currency and currency symbol, through ABLEStaticUtils and ABLESharedPreferencesUtils. If the
 * string map then lacks the first app string key, it reloads the strings through LanguageDaoUtils.
 */
package com.ralnoto.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.util.green_dao.language.LanguageDaoUtils;

/**
 * 系统初始化
 * //初始化屏幕高度，宽度
 * //获取App主题
 * //获取mId会员号
 * //获取语言文件
 */
public class SystemInitUtil {

    /**
     *系统初始化：
     * 初始化屏幕高度，宽度
     * 获取App主题
     * 获取mId会员号
     * 获取语言文件
     * 获取货币信息
     */
    public static void sysInit(Activity mContext) {
        ABLEStaticUtils.getScreen(mContext);
        //获取保存App主题
        ABLESharedPreferencesUtils.getThemeStyle(mContext);
        //获取会员ID
        ABLEStaticUtils.getMemberId(mContext);
        //获取语言包
        ABLEStaticUtils.getLanguage(mContext);
        //获取货币
        ABLEStaticUtils.getCurrency(mContext);
        //获取货币符号
        ABLEStaticUtils.getCurrencySymbol(mContext);

        // TextUtils.isEmpty is true both for a missing key (null) and for an empty string, so
        // either triggers the reload; the check runs after the language step above.
        if (TextUtils.isEmpty(AppConstants.appStrMap.get(AppConstants.appStr[0]))) {//当没有静态数据时，重新加载
            LanguageDaoUtils.setAppConstants(mContext);
        }
    }
}
