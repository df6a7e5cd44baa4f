/*
 * Receipt detail screen, opened from ReceiptActivity with a receiptId extra, that only supplies
 * the bottom bar and the home, news and cart targets, each handed to ModuleNavigator.
 */
package com.elreto.line.ui.receipt;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.receipt.ABLEReceiptDetailActivity;

public class ReceiptDetailActivity extends ABLEReceiptDetailActivity {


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
}
