/*
 * Shows the cart as a standalone page by hosting CartFragment in the page's frame layout. It also
 * adds the shared bottom bar and routes the news, cart and home hooks to ModuleNavigator.
 */
package com.elreto.line.ui.member.shopcart;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.fragment.CartFragment;
import com.elreto.ui.main.fragment.cart.ABLECartActivity;

/** 购物车页 */
public class CartActivity extends ABLECartActivity {
    @Override
    public void loadData() {
        Fragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the same action argument, set to activity, that the membership card,
        // message and news pages give their fragments.
        bundle.putString("action", "activity");
        cartFragment.setArguments(bundle);
        // replace() swaps out any fragment already in the container, so repeated loadData calls
        // leave a single cart fragment; commit() applies the change later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.cart_frame_layout, cartFragment).commit();
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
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
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }
}
