/*
 * Search input screen: when the base class submits a query, the keyword and its
 * SearchConditionBean are handed to SearchResultActivity, and the bottom bar comes from
 * BottomBarBuilder.
 */
package com.elreto.line.ui.product.search;

import android.content.Intent;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.search.ABLESearchActivityV2;

public class SearchActivity extends ABLESearchActivityV2 {

    @Override
    public void search(String keyword, SearchConditionBean searchConditionBean) {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("SearchConditionBean", searchConditionBean);
        startActivity(intent);
        // The smooth slide pair applies only to this launch, because it is set directly after
        // startActivity.
        overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
