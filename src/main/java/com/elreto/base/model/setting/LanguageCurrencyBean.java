/*
 * Response shape for combined language and currency options, with toString methods that print the
 * whole structure for logging.
 */
package com.elreto.base.model.setting;

import com.elreto.base.model.LanguageCurrency;

import java.util.List;

public class LanguageCurrencyBean {
    public int code;
    public String message;
    public String reason;
    public LanguageCurrencyData data;

    @Override
    public String toString() {
        // String concatenation prints "null" for a missing data, so this never calls a method on
        // it.
        return "LanguageCurrencyBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", reason='" + reason + '\'' +
                ", data=" + data +
                '}';
    }

    public class LanguageCurrencyData {
        public List<LanguageCurrency> languageCurrencyList;

        @Override
        public String toString() {
            // Relies on the list's own toString, which prints each LanguageCurrency element.
            return "LanguageCurrencyData{" +
                    "languageCurrencyList=" + languageCurrencyList +
                    '}';
        }
    }
}
