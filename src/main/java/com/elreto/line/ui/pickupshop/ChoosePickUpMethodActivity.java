/*
 * Adds only the app's bottom bar to the pick-up method chooser inherited from
 * ABLEChoosePickUpMethodActivity. ConfirmOrderActivity.onAddressValueChanged opens it.
 */
package com.elreto.line.ui.pickupshop;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.buy.choose.ABLEChoosePickUpMethodActivity;

public class ChoosePickUpMethodActivity extends ABLEChoosePickUpMethodActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
