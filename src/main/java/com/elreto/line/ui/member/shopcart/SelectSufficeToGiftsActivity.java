/*
 * Adds the shared bottom bar to the giftable-item selection page; all other behaviour comes from
 * the base class.
 */
package com.elreto.line.ui.member.shopcart;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.cart.ABLESelectSufficeToGiftsActivity;

/** 可赠送-选择赠品 */
public class SelectSufficeToGiftsActivity extends ABLESelectSufficeToGiftsActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
