/*
 * Shows a message page in a WebView, taking the address from the "content" intent extra. A
 * swipe-to-refresh layout reloads the same address, and a thin progress bar in the theme colour
 * tracks loading. Back first steps through the WebView's history and only then leaves the screen.
 */
package com.ralnoto.ui.member.news;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.IsNetwork;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;

public abstract class ABLENewsDetailActivity extends ABLENavigationActivity implements SwipeRefreshLayout.OnRefreshListener {
    Toolbar myToolbar;
    WebView webView;
    SwipeRefreshLayout swipe;
    ProgressBar myProgressBar;
    private String url;
    private AnimationDrawable loadingAnima;
    private WebSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABLEManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.able_activity_news_detail);
        initViews();

        // This address is reused by every pull-to-refresh through onRefresh.
        url = getIntent().getStringExtra("content");

        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("MessageDetails"));


        // Inserting "aa" after the "#" adds an alpha byte. If the theme colour is "#3366CC" it
        // becomes "#aa3366CC", a partly see-through fill. The ClipDrawable then shows it from the
        // left in proportion to the progress level.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa"))), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        myProgressBar.setProgressDrawable(d);


        showWeb(url);


    }

    private void initViews() {
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        webView = (WebView) findViewById(R.id.webView);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }


    private void showWeb(String url) {


        swipe.setOnRefreshListener(this);

        swipe.setColorSchemeColors(0xB82231, 0xFFFFFF00, 0xFF00FF00);

        settings = webView.getSettings();
        settings.setAllowFileAccess(false);// 设置不允许访问文件数据

        settings.setJavaScriptEnabled(true);//(true:可用javaScript)

        // Pages normally load without the cache. loadUrl switches this only when there is no
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置加载缓存模式(不使用缓存)

        settings.setAllowFileAccess(false);// 设置不允许访问文件数据

        settings.setAppCacheEnabled(true);// 设置开启缓存相关

        settings.setDomStorageEnabled(true);// 开启DOM存储功能

        settings.setDatabaseEnabled(true);// 设置开启数据库相关

        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式

        loadUrl(url);

    }

    private void loadUrl(String u) {
        // 判断当前是否有网络
        if (!IsNetwork.isNetworkConnected(ABLENewsDetailActivity.this)) {
            ABLEToastUtils.showToast(ABLENewsDetailActivity.this, "刷新失敗");
            // Offline, cached content is preferred. Nothing switches the mode back, so later loads
            // in this activity keep this cache-first mode.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置加载缓存模式(优先使用缓存,若无缓存则使用网络)

        }

        webView.loadUrl(u);


        // 界面加载
        webView.setWebViewClient(new WebViewClient() {
            // Links open inside this same WebView instead of an external browser. Returning true
            // tells the WebView that this code has handled the navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the swipe spinner after a load. The error callback below does the same, so
                // a failed load does not leave it spinning.
                swipe.setRefreshing(false);
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                swipe.setRefreshing(false);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is made INVISIBLE, which keeps its layout space. Any lower value
                // makes it visible again and sets its level, e.g. 40 fills 40% of the width.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }


    @Override
    public void onRefresh() {
        // Goes through loadUrl so the network check and cache-mode switch run again on each
        // refresh.
        loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // Steps back through pages opened inside the WebView first. Only when there is no history
        // left does the activity close, with the slide transition.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_right, R.anim.left_to_right);

        }
    }
}
