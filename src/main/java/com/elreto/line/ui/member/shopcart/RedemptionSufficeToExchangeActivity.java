/*
 * Adds the shared bottom bar, built by a new BottomBarBuilder, to the exchangeable gift selection
 * page; all other behaviour is inherited.
 */
package com.elreto.line.ui.member.shopcart;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.cart.ABLERedemptionSufficeToExchangeActivity;

/** 可兑换-选择兑换礼品 */
public class RedemptionSufficeToExchangeActivity extends ABLERedemptionSufficeToExchangeActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
