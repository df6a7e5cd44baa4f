/*
 * Holds a payment-configuration response: a status and message plus a data block. That block
 * carries the client id and secret fields, agreement and privacy URLs, account and shipping
 * settings, and order figures such as currency, tax, invoice number, locale, total amount and item
 * lines. Every value, including flags, quantities and prices, is a string, so callers must parse
 * it before comparing or doing arithmetic.
 */
package com.elreto.base.model.pay;

import java.util.List;

public class PayPalBean {

    public PayPalData data;
    public String msg;
    public int status;

    public class PayPalData {
        public String isSandBox;
        public String ClientID;
        public String Secret;
        public String AgreementURL;
        public String PrivacyPolicyURL;
        public String Shipping;
        public String Webhook;
        public String PayPalAccount;
        public String acceptCreditCards;

        public String currencyCode;
        public String shortDescription;
        public String Tax;
        public String invoiceNumber;
        public List<PayPalItem> items;
        public String languageOrLocale;
        public String amount;
    }

    public class PayPalItem {
        public String Name;
        public String Quantity;
        public String Price;
        public String Sku;
        public String Currency;
    }
}
