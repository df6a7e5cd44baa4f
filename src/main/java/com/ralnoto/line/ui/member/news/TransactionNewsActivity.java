/*
 * Opens the order detail for a transaction message by its order number. On exit it falls back to
 * StartActivity when MainActivity.getMain() gives null.
 */
package com.ralnoto.line.ui.member.news;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.main.MainActivity;
import com.ralnoto.line.ui.member.order.OrderDetailActivity;
import com.ralnoto.line.ui.start.StartActivity;
import com.ralnoto.ui.member.news.ABLETransactionNewsActivity;

public class TransactionNewsActivity extends
        ABLETransactionNewsActivity {
    @Override
    public void toOrderDetail(String orderNo) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The order number is the only extra, and OrderDetailActivity must read it under this same
        // key.
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_left,
                R.anim.left_to_left);
    }

    @Override
    public void exitThis() {
        if (MainActivity.getMain() == null) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        // These reverse animations mirror the forward ones used when a screen is opened.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }
}
