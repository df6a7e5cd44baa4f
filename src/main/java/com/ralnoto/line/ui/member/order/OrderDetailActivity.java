/*
 * Fills in the navigation hooks of the order detail base screen. It can reload the current order
 * by relaunching this same class, open payment for the order, or jump to the main, cart or news
 * screens through MenuUtils.
 */
package com.ralnoto.line.ui.member.order;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.pay.PaymentActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.order.ABLEOrderDetailActivity;

public class OrderDetailActivity extends ABLEOrderDetailActivity {
    @Override
    public void toRefreh(String orderNo) {
        // Starts a new copy of this screen with the same order number and finishes the current
        // one, so one detail screen stays on the back stack and it loads fresh. The fade pair
        // replaces the default transition.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void toToPayment(String totalPrice, String orderNo) {
        // The amount goes under the key orderMoney, not totalPrice. This screen is not finished,
        // so pressing back from payment returns here.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderMoney", totalPrice);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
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
