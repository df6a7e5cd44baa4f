/*
 * Shows the news center list as a standalone page by hosting NewsFragment in its frame layout and
 * adding the shared bottom bar.
 */
package com.elreto.line.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.main.fragment.NewsFragment;
import com.elreto.ui.main.fragment.news.ABLENewsActivity;

/** 资讯中心列表 */
public class NewsActivity extends ABLENewsActivity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override protected void loadData() {
        Fragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // As on the cart and message pages, the action argument set to activity goes to the
        // fragment, and replace() keeps a single fragment in the container.
        bundle.putString("action", "activity");
        newsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.news_frame_layout, newsFragment).commit();
    }
}
