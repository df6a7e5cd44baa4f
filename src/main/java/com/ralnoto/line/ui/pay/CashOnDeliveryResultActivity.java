/*
 * Result screen for cash on delivery. It shows the order detail by order number and leaves the
 * back stack, and menu navigation goes through MenuUtils.
 */
package com.ralnoto.line.ui.pay;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.order.OrderDetailActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.pay.ABLECashOnDeliveryResultActivity;

public class CashOnDeliveryResultActivity extends ABLECashOnDeliveryResultActivity {
    @Override
    public void toOrderDetail(String orderNo) {
        // Only orderNo is passed, so the detail screen gets no currency from here. Finishing keeps
        // back from the detail off this result screen.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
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
