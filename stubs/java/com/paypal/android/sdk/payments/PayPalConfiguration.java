/*
 * Stand-in for the PayPal Android SDK 2.x class com.paypal.android.sdk.payments.PayPalConfiguration.
 * The served SDK is not used (the code calls it through this plain stand-in; payment is not
 * rebuilt). It only holds the settings that the app gives it.
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;

/**
 * Serializable in this stub; the SDK's class is Parcelable and is sent to PayPalService in an
 * Intent.
 */
public class PayPalConfiguration implements Serializable {

    private String environment;
    private String clientId;
    private String merchantName;
    private String languageOrLocale;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration merchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public PayPalConfiguration languageOrLocale(String languageOrLocale) {
        this.languageOrLocale = languageOrLocale;
        return this;
    }
}
