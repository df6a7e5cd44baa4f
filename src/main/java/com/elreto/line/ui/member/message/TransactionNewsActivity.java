/*
 * Transaction message list: an entry opens OrderDetailActivity for its order number, and
 * navigateBack uses the same fallback as the other lists, starting StartActivity when
 * ABLEHomeActivity.getCurrent() is null before finishing with a left-to-right slide.
 */
package com.elreto.line.ui.member.message;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.start.StartActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.member.news.ABLETransactionNewsActivity;

public class TransactionNewsActivity extends ABLETransactionNewsActivity {


    @Override
    public void openOrderDetail(String orderNo) {
        // Only the order number is passed, under "orderNo"; this list stays beneath the detail.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void navigateBack() {
        if (ABLEHomeActivity.getCurrent() == null) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }

}
