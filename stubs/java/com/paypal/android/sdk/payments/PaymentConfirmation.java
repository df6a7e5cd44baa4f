/*
 * Stand-in for the PayPal Android SDK 2.x class com.paypal.android.sdk.payments.PaymentConfirmation,
 * the result that PayPal's screen hands back. The stand-in PaymentActivity never sends one (it
 * answers cancelled); only a test builds one.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {

    private final PayPalPayment payment;
    private final JSONObject json;

    public PaymentConfirmation(PayPalPayment payment, JSONObject json) {
        this.payment = payment;
        this.json = json;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payment);
        dest.writeString(json.toString());
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            try {
                return new PaymentConfirmation((PayPalPayment) in.readSerializable(), new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
