/*
 * Screen shown after a successful payment. It opens the order detail and closes itself, and it
 * sends main, cart and news navigation to MenuUtils.
 */
package com.ralnoto.line.ui.pay;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.order.OrderDetailActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.pay.ABLEPaySuccessActivity;

public class PaySuccessActivity extends ABLEPaySuccessActivity {

    @Override
    public void toOrderDetail(String orderNo) {
        // The success screen is finished so back from the order detail skips it. No currency extra
        // is passed here.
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
