/*
 * Detail view for a single message, given the same bottom bar and the same ModuleNavigator
 * forwarding for home tab, news center and cart as NewsCenterActivity.
 */
package com.elreto.line.ui.member.message;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.news.ABLENewsDetailActivity;

public class NewsDetailActivity extends ABLENewsDetailActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    protected void startToMain(int Module) {
        ModuleNavigator.openHomeTab(this, Module);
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
