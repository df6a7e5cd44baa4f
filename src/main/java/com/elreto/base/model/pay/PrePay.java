/*
 * Holds a pre-payment total, both as display text and as a double, together with its currency.
 */
package com.elreto.base.model.pay;

public class PrePay {

    public String status;
    public String msg;
    public PrePayData data;

    public class PrePayData {
        public String totalPriceStr;
        public double totalPrice;
        public String Currency;
    }
}
