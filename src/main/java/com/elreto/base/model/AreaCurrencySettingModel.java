/*
 * Holds area settings either as one LanguageCurrency or as a separate language entry and currency
 * entry. Each constructor fills only its own fields and leaves the others null.
 */
package com.elreto.base.model;

import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;

/**
 * Description:区域相关设置
 */
public class AreaCurrencySettingModel {
    public LanguageCurrency lc;
    public Language.LanguageData l;
    public CurrencyBean.CurrencyData c;

    public AreaCurrencySettingModel(LanguageCurrency lc) {
        this.lc = lc;
    }


    public AreaCurrencySettingModel(Language.LanguageData l, CurrencyBean.CurrencyData c) {
        this.c = c;
        this.l = l;
    }
}
