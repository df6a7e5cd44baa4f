/*
 * Adds the shared bottom bar to the redemption gift selection page; everything else comes from the
 * base class.
 */
package com.elreto.line.ui.member.shopcart;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.cart.ABLERedemptionActivity;

/** 选择兑换礼品 */
public class RedemptionActivity extends ABLERedemptionActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
