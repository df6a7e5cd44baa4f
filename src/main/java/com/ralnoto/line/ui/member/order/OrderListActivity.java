/*
 * Opens the detail screen for a chosen order and passes main, cart and news navigation on to
 * MenuUtils.
 */
package com.ralnoto.line.ui.member.order;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.order.ABLEOrderListActivity;

public class OrderListActivity extends ABLEOrderListActivity {

    @Override
    public void toOrderDetail(String orderNo, String currency) {
        // Sends both the order number and its currency. The list stays open, so pressing back from
        // the detail returns to it.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("currency", currency);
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
