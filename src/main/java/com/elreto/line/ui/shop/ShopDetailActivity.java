/*
 * Wires the shop detail screen into the app's navigation. It attaches the shared bottom bar and
 * forwards cart, news and home requests to ModuleNavigator, passing the home index through
 * unchanged.
 */
package com.elreto.line.ui.shop;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.main.fragment.shop.ABLEShopDetailActivity;

public class ShopDetailActivity extends ABLEShopDetailActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToMain(int index) {
        ModuleNavigator.openHomeTab(this, index);
    }
}
