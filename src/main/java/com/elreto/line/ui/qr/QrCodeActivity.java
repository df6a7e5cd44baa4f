/*
 * QR code screen whose additions to its base class are the bottom bar and three tab targets: home
 * at a given tab index, the news centre, and the cart. Each target is passed straight to
 * ModuleNavigator with this activity as context.
 */
package com.elreto.line.ui.qr;

import com.elreto.lib_zxing.activity.ABLEQrCodeActivity;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;

public class QrCodeActivity extends ABLEQrCodeActivity {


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
