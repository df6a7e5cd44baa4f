/*
 * Plugs ABLEZiQuAddressListActivityV2 into this app by supplying its bottom bar through a new
 * BottomBarBuilder. It also sends the cart, home and news hooks to ModuleNavigator, with this
 * activity as the starting context.
 */
package com.elreto.line.ui.member.address;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.buy.ziqu.ABLEZiQuAddressListActivityV2;

public class ZiQuAddressListActivity extends ABLEZiQuAddressListActivityV2 {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int selectedTabId) {
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }
}
