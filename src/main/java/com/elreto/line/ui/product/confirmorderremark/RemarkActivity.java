/*
 * Order-remark screen whose only addition to its base class is building the bottom bar with
 * BottomBarBuilder.
 */
package com.elreto.line.ui.product.confirmorderremark;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.buy.remark.ABLERemarkActivity;

public class RemarkActivity extends ABLERemarkActivity {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
