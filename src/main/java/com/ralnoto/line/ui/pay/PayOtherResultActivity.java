/*
 * Result screen reached with a flag from the shipping screens. It hands off to the order detail
 * and closes, and it forwards menu navigation to MenuUtils.
 */
package com.ralnoto.line.ui.pay;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.order.OrderDetailActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.pay.ABLEPayOtherResultActivity;

public class PayOtherResultActivity extends ABLEPayOtherResultActivity {
    @Override
    public void toOrderDetail(String orderNo) {
        // This screen finishes once the detail is started, so it is not left under the detail. The
        // detail gets orderNo only.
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
