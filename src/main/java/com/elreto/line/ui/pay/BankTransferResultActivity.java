/*
 * Supplies the bank-transfer result screen inherited from ABLEBankTransferResultActivity with the
 * app's bottom bar, with home, news and cart moves through ModuleNavigator, and with a move to
 * OrderDetailActivity. PaymentActivity.launchWebPayment opens this screen.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.pay.ABLEBankTransferResultActivity;

public class BankTransferResultActivity extends ABLEBankTransferResultActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }


    @Override
    public void openOrderDetail(String orderId) {
        Intent intent = new Intent(BankTransferResultActivity.this, OrderDetailActivity.class);
        // The id goes under the "orderId" key exactly as given, and a null id is stored as null.
        // Finishing this screen keeps the result page off the back stack, and the slide pair set
        // afterwards animates the switch.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);

    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
