/*
 * Wraps a list of language-currency entries. The list is stored as passed, not copied.
 */
package com.elreto.base.event;

import com.elreto.base.model.LanguageCurrency;

import java.util.List;

public class LanguageCurrencyListHolder {

    public List<LanguageCurrency> list;

    public LanguageCurrencyListHolder(List<LanguageCurrency> list) {
        this.list = list;
    }

}
