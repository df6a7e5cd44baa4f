/*
 * Reads and updates the saved area, language and currency choice. Each getter loads the
 * AreaCurrencySettingModel through ABLEStaticUtils and prefers its combined lc entry. When lc is
 * absent it falls back to the separate l or c entry, and then to a default such as an empty
 * string, 1.00 or "0". Separately, getArea and setArea keep a whole LanguageCurrencyBean list as
 * JSON in a private preferences file. The setters rebuild the saved model around a new language,
 * currency or combined entry.
 */
package com.elreto.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.AreaCurrencySettingModel;
import com.elreto.base.model.LanguageCurrency;
import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LanguageCurrencyBean;

import java.util.List;

public class AppAreaUtils {
    public static final String TAG = "AppAreaUtils";
    /**
     * Preference file and key under which getArea and setArea keep the LanguageCurrencyBean as
     * JSON; the current selection itself is read and written only through ABLEStaticUtils.
     */
    private static final String APP_AREA_DATA = "app_area_data";
    private static final String APP_AREA_SHAREDPREFERENCES = "app_area_sharedpreferences";

    /**
     * Values returned by getInitAreaCode: 1 when a combined lc entry is saved, 2 when separate l
     * and c entries are both saved, 3 otherwise.
     */
    public static final int HAS_AREA_LANGUAGE_CURRENCY = 1;//有多语言和多目录
    public static final int HAS_LANGUAGE_CURRENCY = 2;//有单多语言和单目录 .
    public static final int HAS_OTHER = 3;

    /**
     * 过滤当前保存区域,是否被删除
     */
    public boolean currentAreaIsDelete(Context context, LanguageCurrencyBean languageCurrencyBean) {
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.
                getAreaLanguageCurrency(context);

        // Returns true when no lc entry is saved or when no entry of the given list matches it by
        // isSameOne; the first match returns false. The bean, its data and its list are
        // dereferenced only when lc is present, but must then be non-null.
        if (null != settingModel && null != settingModel.lc) {
            for (int i = 0; i < languageCurrencyBean.data.languageCurrencyList.size(); i++) {
                if (settingModel.lc.isSameOne(
                        languageCurrencyBean.data.languageCurrencyList.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public LanguageCurrencyBean getArea(Context context) {
        LanguageCurrencyBean languageCurrencyBean = null;
        SharedPreferences sharedPre = context.getSharedPreferences(APP_AREA_SHAREDPREFERENCES
                , Context.MODE_PRIVATE);
        // An absent key yields an empty string; a parse failure is printed and leaves the result
        // null, so callers must handle null.
        String s = sharedPre.getString(APP_AREA_DATA, "");

        try {
            languageCurrencyBean = new Gson().fromJson(s
                    , LanguageCurrencyBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return languageCurrencyBean;
    }


    public String getAreaTitle(Context context) {
        String Title = "";

        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);

        // Only the combined lc entry carries a title; separate l and c settings give the empty
        // string.
        if (null != settingModel && null != settingModel.lc) {
            Title = settingModel.lc.title;
        }
        return Title;
    }


    public String getCurrency(Context context) {
        String Flag = "";
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        // lc wins over c even when both are set; with neither, the empty string is returned.
        if (null != settingModel) {
            if (null != settingModel.lc) {
                Flag = settingModel.lc.currencyFlag;
            } else if (null != settingModel.c) {
                Flag = settingModel.c.Flag;
            }
        }
        return Flag;
    }


    public double getExchangeRate() {
        // 1.00 leaves amounts unchanged when nothing is saved. Like the symbol getters, this reads
        // through the application instance, so it needs no Context but requires
        // ABLEBaseApplication.instance to be set.
        double ExchangeRate = 1.00;
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(ABLEBaseApplication.instance);
        if (null != settingModel) {
            if (null != settingModel.lc) {
                ExchangeRate = settingModel.lc.getExchangeRate();
            } else if (null != settingModel.c) {
                ExchangeRate = settingModel.c.getExchangeRate();
            }
        }
        //货币的汇率
        return ExchangeRate;
    }



    public String  getCurrencySymbol() {
        // Example: a saved symbol "$" gives "$ "; with no setting the result is a single space.
        String CurrencySymbol = getCurrencySymbolNoSpace() + " ";
        return CurrencySymbol;
    }

    public String getCurrencySymbolNoSpace() {
        String CurrencySymbol = "";
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(ABLEBaseApplication.instance);
        if (null != settingModel) {
            if (null != settingModel.lc) {
                CurrencySymbol = settingModel.lc.currencySymbol;
            } else if (null != settingModel.c) {
                CurrencySymbol = settingModel.c.CurrencySymbol;
            }
        }
        return CurrencySymbol;
    }


    public int getInitAreaCode(Context context) {
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        if (null != settingModel) {
            if (null != settingModel.lc) {
                //多语言和多目录
                return HAS_AREA_LANGUAGE_CURRENCY;
            } else if (null != settingModel.l &&
                    null != settingModel.c) {
                //单语言和单目录
                return HAS_LANGUAGE_CURRENCY;
            }
        }
        //默认值
        return HAS_OTHER;
    }


    public String getLanguage(Context context) {
        String Flag = "";
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        if (null != settingModel) {
            if (null != settingModel.lc) {
                Flag = settingModel.lc.languageFlag;
            } else if (null != settingModel.l) {
                Flag = settingModel.l.Flag;
            }
        }
        return Flag;
    }

    public String getLanguageValue(Context context) {
        String Name = "";
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        if (null != settingModel) {
            // Unlike the other getters, only the separate l entry is consulted, so a combined lc
            // setting yields the empty string.
            if (null != settingModel.l) {
                Name = settingModel.l.Name;
            }
        }
        return Name;
    }

    public String getPhoneAreaId(Context context) {
        // "0" is returned whenever no combined lc entry is saved, even if separate l and c entries
        // exist.
        String phoneAreaId = "0";
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        if (null != settingModel) {
            if (null != settingModel.lc) {
                phoneAreaId = settingModel.lc.phoneAreaId;
            }
        }
        return phoneAreaId;
    }

    /**
     * 是否已设置多语言和多目录，或者语言和货币
     */
    public boolean hasSetting(Context context) {
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        // && binds tighter than ||, so this is true for lc alone or for l and c together. These
        // are the same cases in which getInitAreaCode returns something other than HAS_OTHER.
        return null != settingModel
                && (null != settingModel.lc || null != settingModel.c && null != settingModel.l);
    }

    public void setArea(Context context, LanguageCurrencyBean languageCurrencyBean) {
        // A success code 0 with an empty list rebuilds the saved setting from only its l and c,
        // leaving out lc. Example: code 0 with zero entries triggers this; code 0 with three
        // entries does not.
        if (null != languageCurrencyBean && languageCurrencyBean.code == 0 && null != languageCurrencyBean.data
                && null != languageCurrencyBean.data.languageCurrencyList &&
                languageCurrencyBean.data.languageCurrencyList.size() < 1) {

            AreaCurrencySettingModel settingModel = ABLEStaticUtils.
                    getAreaLanguageCurrency(context);
            if (null != settingModel) {
                ABLEStaticUtils.setAreaLanguageCurrency(context, new AreaCurrencySettingModel(settingModel.l,
                        settingModel.c));
            }
        }

        // The bean is written on every call, whatever the branch above did, and apply() saves
        // asynchronously.
        SharedPreferences sharedPre = context.getSharedPreferences(APP_AREA_SHAREDPREFERENCES
                , Context.MODE_PRIVATE);
        sharedPre.edit().putString(APP_AREA_DATA, new Gson().toJson(languageCurrencyBean))
                .apply();
    }

    /**
     * 更改多目录和多语言
     */
    public void setSettingArea(Context context, LanguageCurrency languageCurrency) {
        ABLEStaticUtils.setAreaLanguageCurrency(context,new AreaCurrencySettingModel(languageCurrency));
    }

    /**
     * 更改多币种
     */
    public void setSettingCurrency(Context context, CurrencyBean.CurrencyData currencyData) {
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);

        if (null != settingModel) {
            // The currency is applied only when a separate l entry already exists; otherwise the
            // call does nothing and the currency is not saved.
            if (null != settingModel.l) {
                ABLEStaticUtils.setAreaLanguageCurrency(context, new AreaCurrencySettingModel(settingModel.l, currencyData));
            }
        }
    }

    /**
     * 更改多语言
     */
    public void setSettingLanguage(Context context, Language.LanguageData languageData) {
        AreaCurrencySettingModel settingModel = ABLEStaticUtils.getAreaLanguageCurrency(context);
        if (null != settingModel) {
            // An existing c is kept alongside the new language; without one, the language is saved
            // with a null currency.
            if (null != settingModel.c) {
                ABLEStaticUtils.setAreaLanguageCurrency(context, new AreaCurrencySettingModel(languageData, settingModel.c));
                return;
            }
        }
        ABLEStaticUtils.setAreaLanguageCurrency(context, new AreaCurrencySettingModel(languageData, null));
    }


}
