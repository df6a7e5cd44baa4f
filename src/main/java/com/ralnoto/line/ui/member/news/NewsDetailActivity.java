/*
 * Forwards the news-detail screen's main, cart and news navigation hooks to MenuUtils, using this
 * activity as the context.
 */
package com.ralnoto.line.ui.member.news;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.news.ABLENewsDetailActivity;

public class NewsDetailActivity extends ABLENewsDetailActivity {
    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
