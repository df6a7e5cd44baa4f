/*
 * Result screen for bank transfer payment. Its one hook opens the detail of the order and closes
 * this screen, and the menu hooks call MenuUtils.
 */
package com.ralnoto.line.ui.pay;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.order.OrderDetailActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.pay.ABLEBankTransferResultActivity;

public class BankTransferResultActivity extends ABLEBankTransferResultActivity {
    @Override
    public void toOrderDetail(String orderNo) {
        // Calling finish() after startActivity removes this result screen from the back stack, so
        // back from the detail does not show it again. The transition call comes last so it
        // applies to this switch.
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
