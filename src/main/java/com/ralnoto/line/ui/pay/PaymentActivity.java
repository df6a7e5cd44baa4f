/*
 * Sends the payment screen to one of three outcome screens: paid, bank transfer or cash on
 * delivery. It finishes itself each time, and it hands main, cart and news navigation to
 * MenuUtils.
 */
package com.ralnoto.line.ui.pay;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.pay.ABLEPaymentActivity;

public class PaymentActivity extends ABLEPaymentActivity {

    @Override
    public void toPaySuccess() {
        // No extras are attached, so the success screen gets no order number from this intent.
        // Finishing means back from the result does not reopen payment.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toBankTransfer() {
        // Same flow as the success path. The bank transfer result gets no extras from this intent.
        Intent intent = new Intent(this, BankTransferResultActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toCashOnDelivery() {
        // Same flow again, ending on the cash on delivery result. Payment is finished before the
        // transition is set.
        Intent intent = new Intent(this, CashOnDeliveryResultActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
