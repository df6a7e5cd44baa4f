/*
 * Message center hub: the three start hooks forward to ModuleNavigator for a home tab, the news
 * center and the cart, while the open methods push the message, transaction and coupon lists with
 * a right-to-left slide. This screen is not finished, so it stays beneath each list; each list's
 * back handling falls back to StartActivity only when no ABLEHomeActivity is current.
 */
package com.elreto.line.ui.member.message;

import android.content.Intent;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.news.ABLENewsCenterActivity;

public class NewsCenterActivity extends ABLENewsCenterActivity {


    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    protected void startToMain(int Module) {
        // The module value passes straight through as the tab position.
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

    @Override
    public void openMessageNews() {
        startActivity(new Intent(this, NewsListActivity.class));
        // The slide must follow startActivity directly to apply to this launch; the other two list
        // openers repeat the same pair.
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void openTransactionNews() {
        startActivity(new Intent(this, TransactionNewsActivity.class));
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void openCouponNews() {
        startActivity(new Intent(this, CouponNewsActivity.class));
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }
}
