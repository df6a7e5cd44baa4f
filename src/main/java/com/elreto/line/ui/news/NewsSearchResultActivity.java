/*
 * Shows news search results and opens the detail page for a chosen item, passing the whole item
 * object. The bottom bar and the news, cart and home hooks work as on the other standalone pages.
 */
package com.elreto.line.ui.news;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.elreto.ui.main.fragment.news.ABLENewsSearchResultActivity;

/** 资讯搜索结果页 */
public class NewsSearchResultActivity extends ABLENewsSearchResultActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }

    @Override
    public void openNewsItem(NewsResponseBean.NewsItemBean itemBean) {
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        // The item bean travels as one extra under the key NewsItemBean; putExtra accepts it only
        // because the bean is Serializable or Parcelable.
        intent.putExtra("NewsItemBean", itemBean);
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }
}
