/*
 * Supplies the pick-up shop list inherited from ABLEPickUpShopListActivity with the bottom bar and
 * with ModuleNavigator moves to home, news and cart. ConfirmOrderActivity opens it for delivery
 * type 2, with id, posChildProduct and addressId as string extras.
 */
package com.elreto.line.ui.pickupshop;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.buy.shoppickup.ABLEPickUpShopListActivity;

public class PickUpShopListActivity extends ABLEPickUpShopListActivity {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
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
