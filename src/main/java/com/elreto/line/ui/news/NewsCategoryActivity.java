/*
 * Lists news categories and, when one is chosen, opens the search result page filtered by that
 * category. The bottom bar and the news, cart and home hooks are wired as on the other standalone
 * pages.
 */
package com.elreto.line.ui.news;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.main.fragment.news.ABLENewsCategoryActivity;

/** 资讯中心分类列表 */
public class NewsCategoryActivity extends ABLENewsCategoryActivity {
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
    public void onCategorySelected(String categoryName, String categoryId) {
        // The category name doubles as the keyword and its id is set, while searchKey and
        // lableIdList are sent as empty strings. The search page sends the same four keys the
        // other way round, with categoryId empty.
        Intent intent = new Intent(this, NewsSearchResultActivity.class);
        intent.putExtra("keyword", categoryName);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("searchKey", "");
        intent.putExtra("lableIdList", "");
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }
}
