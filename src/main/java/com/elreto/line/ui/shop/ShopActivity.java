/*
 * Hosts a ShopFragment inside shop_frame_layout. initData builds the fragment with an "action"
 * argument of "activity" and swaps it into the frame in a single committed transaction.
 * setBottomView attaches the shared bottom bar.
 */
package com.elreto.line.ui.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.main.fragment.ShopFragment;
import com.elreto.ui.main.fragment.shop.ABLEShopActivityV2;

public class ShopActivity extends ABLEShopActivityV2 {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void initData() {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", "activity");
        // Arguments are attached while the fragment is still unattached, before the transaction
        // below adds it.
        shopFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment is already in the frame, so a repeated initData call
        // leaves one ShopFragment rather than stacking them.
        transaction.replace(R.id.shop_frame_layout, shopFragment);
        transaction.commit();
    }
}
