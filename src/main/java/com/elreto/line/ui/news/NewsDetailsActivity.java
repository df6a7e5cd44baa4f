package com.elreto.line.ui.news;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.news.ABLENewsDetailsActivity;

/** 内容详情 */
public class NewsDetailsActivity extends ABLENewsDetailsActivity {
    /**
     * Only the bottom bar is set here; detail content is inherited.
     */
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
