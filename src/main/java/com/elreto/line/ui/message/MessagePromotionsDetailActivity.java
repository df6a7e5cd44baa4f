/*
 * Adds the shared bottom bar to the promotion message detail page; all other behaviour comes from
 * the base class.
 */
package com.elreto.line.ui.message;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.message.ABLEMessagePromotionsDetailActivity;

/** 促销消息详情页 */
public class MessagePromotionsDetailActivity extends ABLEMessagePromotionsDetailActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
