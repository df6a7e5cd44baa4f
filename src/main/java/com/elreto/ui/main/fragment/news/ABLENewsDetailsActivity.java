/*
 * Renders one news item that arrives in the intent as a serialized extra. Text fields are filled
 * first, then a WebView either loads the item's url or renders its content as HTML. A missing
 * extra leaves an empty bar title and the rest of the screen as laid out.
 */
package com.elreto.ui.main.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEDateUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;

/**
 * One article as the list handed it over ("NewsItemBean"), on the article detail layout: title,
 * summary and time, then its page (url) or, without one, its content.
 */
public abstract class ABLENewsDetailsActivity extends ABLENormalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_message_details);
        NewsResponseBean.NewsItemBean item = (NewsResponseBean.NewsItemBean) getIntent().getSerializableExtra("NewsItemBean");
        // The bar is set before the null check, so the screen still has its title bar when the
        // item is missing.
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), item == null ? "" : item.categoryName);
        if (item == null) {
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(item.title);
        ((TextView) findViewById(R.id.summary_tv)).setText(item.summary);
        ((TextView) findViewById(R.id.time_tv)).setText(ABLEDateUtils.getDataForNews(item.releaseTime));
        WebView webView = findViewById(R.id.detail_web_view);
        // JavaScript is turned on for both the remote page and the inline content.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        // A non-empty url wins; content is used only when url is null or empty, and is loaded as
        // UTF-8 HTML with no base URL.
        if (!TextUtils.isEmpty(item.url)) {
            webView.loadUrl(item.url);
        } else {
            webView.loadDataWithBaseURL(null, item.content, "text/html", "UTF-8", null);
        }
    }
}
