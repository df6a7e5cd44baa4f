/*
 * Response shape for the currency list, where each currency carries a symbol, a rate held as text,
 * and a site-default flag.
 */
package com.elreto.base.model.setting;

import java.util.List;

public class CurrencyBean {
    public int status;
    public String msg;
    public List<CurrencyData> data;

    public class CurrencyData {
        public String Flag;
        public String CurrencySymbol;
        public String exchangeRate;
        public int IsSiteDefault;

        /**
         * Parses the rate text, falling back to 1.0 when it is null or not numeric. For example
         * "0.85" gives 0.85, while "abc" gives 1.0 and prints the stack trace.
         */
        public double getExchangeRate() {
            double rate = 1.0;
            try {
                rate = Double.parseDouble(exchangeRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rate;
        }
    }
}
