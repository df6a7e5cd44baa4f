/*
 * Adds the shared bottom bar to the gift selection page, building a new BottomBarBuilder on each
 * setBottomView call.
 */
package com.elreto.line.ui.member.shopcart;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.cart.ABLESelectGiftsActivity;

/** 选择赠品 */
public class SelectGiftsActivity extends ABLESelectGiftsActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
