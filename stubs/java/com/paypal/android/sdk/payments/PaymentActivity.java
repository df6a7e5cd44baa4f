/*
 * Stand-in for the PayPal Android SDK 2.x screen com.paypal.android.sdk.payments.PaymentActivity.
 * Payment is not rebuilt: the screen closes at once and answers cancelled (RESULT_CANCELED, no
 * PaymentConfirmation), so no order is ever paid through it.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's screen returns RESULT_OK with a confirmation once the buyer pays; this one
        // never does.
        setResult(RESULT_CANCELED);
        finish();
    }
}
