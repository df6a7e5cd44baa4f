/*
 * Describes one language and currency choice with its flags, symbol and an exchange rate kept as a
 * string.
 */
package com.elreto.base.model;

import android.text.TextUtils;

public class LanguageCurrency {

    /**
     * title : 简体中文 - 人民币
     * languageFlag : 8
     * currencyFlag : 50
     * currencySymbol : ￥
     * exchangeRate : 0.983827
     * isSiteDefault : true
     */

    public String title;// 页面显示的文字，String
    public String languageFlag;// 语言ID，Int32
    public String currencyFlag;// 货币ID，Int32
    public String currencySymbol;//货币符号，String
    public String exchangeRate;// 汇率, Double

    public String phoneAreaId;//手机号前缀自添加

    public boolean isSiteDefault;// 是否是个人默认，Boolean；true 为默认
    /**
     * Returns the parsed rate, or 1 when exchangeRate is null or not a number: "0.98" gives 0.98,
     * "n/a" gives 1.
     */
    public double getExchangeRate() {
        try {
            return Double.parseDouble(exchangeRate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     *是否是相同类型的 语言和货币
     */
    public boolean isSameOne(LanguageCurrency beanOne) {
        // Entries match when title, languageFlag and currencyFlag are all equal, two nulls
        // counting as equal; symbol, rate and isSiteDefault are not compared.
        return beanOne != null
                && TextUtils.equals(title, beanOne.title)
                && TextUtils.equals(languageFlag, beanOne.languageFlag)
                && TextUtils.equals(currencyFlag, beanOne.currencyFlag);
    }
}
