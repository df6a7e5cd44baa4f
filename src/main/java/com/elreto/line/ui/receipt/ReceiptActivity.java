/*
 * Receipt list screen that builds the bottom bar, routes the home, news and cart tabs through
 * ModuleNavigator, and opens a single receipt in ReceiptDetailActivity.
 */
package com.elreto.line.ui.receipt;

import android.content.Intent;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.receipt.ABLEReceiptActivity;

public class ReceiptActivity extends ABLEReceiptActivity {


    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }


    @Override
    public void showToast(String Id) {
        // Despite its name, this method shows no toast; the given id is forwarded under
        // "receiptId" to open the receipt detail screen.
        Intent intent = new Intent(ReceiptActivity.this, ReceiptDetailActivity.class);
        intent.putExtra("receiptId", Id);
        startActivity(intent);
    }
}
