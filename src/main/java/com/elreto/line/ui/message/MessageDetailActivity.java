/*
 * Adds the shared bottom bar to the message detail page; everything else is inherited.
 */
package com.elreto.line.ui.message;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.message.ABLEMessageDetailActivity;

/** 消息详情页 */
public class MessageDetailActivity extends ABLEMessageDetailActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
