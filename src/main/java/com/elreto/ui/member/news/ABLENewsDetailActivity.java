/*
 * Shows a message in a WebView, loading the address passed in the "content" intent extra. It adds
 * a swipe-to-refresh gesture and a thin progress bar in the app's button color. setupWebView
 * configures the settings once and then calls loadPage; each later refresh calls loadPage again.
 * Back first walks the WebView history before leaving the screen.
 */
package com.elreto.ui.member.news;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elreto.base.request.NetworkUtil;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

public abstract class ABLENewsDetailActivity extends ABLENavigationActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefresh;
    WebView webView;
    ProgressBar progressBar;

    private String url;
    /**
     * Kept so loadPage can change the cache mode when offline.
     */
    private WebSettings webSettings;

    private void initViews() {
        webView = findViewById(R.id.webView);
        swipeRefresh = findViewById(R.id.swipe);
        progressBar =  findViewById(R.id.myProgressBar);
    }

    /**
     * When offline it warns with a toast and lets the WebView fall back to cached content. The
     * WebView and Chrome clients are set again on every call.
     */
    private void loadPage(String url) {
        if (!NetworkUtil.isConnected(this)) { // 判断当前的网络状态
            ABLEToastUtils.showToast(ABLENewsDetailActivity.this, "刷新失敗");
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // 优先使用缓存
        }
        webView.loadUrl(url);
        //WebViewClient主要帮助WebView处理各种通知、请求事件的
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the address here keeps every link inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                webView.loadUrl(url);
                return true;
            }

            // Both an error and a finished page stop the refresh spinner.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成后，停止刷新动画
                swipeRefresh.setRefreshing(false);
                super.onPageFinished(view, url);
            }
        });
        //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站的标题等等
        // 网页加载的进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and sets its level.
                if (newProgress == 100) {
                    //网页加载完成
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Settings block file access, allow JavaScript and DOM storage, and start with no cache so
     * each load goes to the network.
     */
    private void setupWebView(String url) {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(0xB7202E, 0xFFFFFF00, 0xFF00FF00);
        webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false); //不允许webview访问本地文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true); //设置webview支持javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存，只从网络获取数据
        webSettings.setAppCacheEnabled(true); //设置webview锁使用H5缓存
        webSettings.setDomStorageEnabled(true);  // 设置DOM storage可用
        webSettings.setDatabaseEnabled(true); // 设置的本地可以存储数据库
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置页面加载和缓存
        loadPage(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the WebView while there is one. Only then does the
        // activity close with the slide animation.
        if (webView.canGoBack()) {
            webView.goBack();  // 当历史页面存在的时候直接返回历史页面
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_news_detail);
        initViews();
        url = this.getIntent().getStringExtra("content");
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "MessageDetails"));
        // Inserts an alpha byte into the button color, so "#B7202E" becomes "#aaB7202E". Gravity 3
        // (Gravity.LEFT) and orientation 1 (ClipDrawable.HORIZONTAL) make the fill grow from the
        // left.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(Color.parseColor(AppInfoUtils.getBtnColor().replace("#", "#aa"))),
                3, 1);
        progressBar.setProgressDrawable(clipDrawable);
        setupWebView(url);
    }

    /**
     * A swipe reloads the same address from the intent.
     */
    @Override
    public void onRefresh() {
        loadPage(url);
    }
}
