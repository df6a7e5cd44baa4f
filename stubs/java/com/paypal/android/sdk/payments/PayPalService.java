/*
 * Stand-in for the PayPal Android SDK 2.x service com.paypal.android.sdk.payments.PayPalService.
 * Payment is not rebuilt: the service does nothing.
 */
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Nothing here talks to PayPal, unlike the SDK's service, which holds the configuration and
 * reaches PayPal's servers.
 */
public class PayPalService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
