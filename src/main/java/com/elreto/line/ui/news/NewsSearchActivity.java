/*
 * Turns a search request from the base class into a launch of the search result page, and adds the
 * shared bottom bar.
 */
package com.elreto.line.ui.news;

import android.content.Intent;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.main.fragment.news.ABLENewsSearchActivity;

/** 资讯搜索页 */
public class NewsSearchActivity extends ABLENewsSearchActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void search(String keyword, String searchKey, String labelIdList) {
        Intent intent = new Intent(this, NewsSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // categoryId is sent as an empty string rather than left out, so the result page gets the
        // same four keys whether it is opened from here or from the category list.
        intent.putExtra("categoryId", "");
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("lableIdList", labelIdList);
        startActivity(intent);
        // 设置自定义动画
        overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }
}
