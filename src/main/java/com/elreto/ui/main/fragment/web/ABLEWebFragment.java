/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and shows a tinted progress
 * bar while pages load. onCreate reads the url argument. initView then colours the bar, configures
 * settings and clients, loads the page and registers for EventBus events, and onDestroy
 * unregisters. Each EventMessage triggers a fresh page load, and WebPageClient loads link taps
 * back into the same WebView. initView reads the url field, so it depends on onCreate having run
 * first.
 */
package com.elreto.ui.main.fragment.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.EventMessage;
import com.elreto.base.log.LogUtil;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.main.fragment.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEWebFragment extends ABLEBaseFragment {
    private WebView webView;
    /**
     * Kept as a field because WebPageClient.onPageFinished reads and changes the same settings
     * after loading.
     */
    private WebSettings webSettings;
    private ProgressBar progressBar;
    /**
     * Set in onCreate from the arguments and read again on every EventMessage to load the page.
     */
    private String url;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        applyThemeBackground(rootView.findViewById(R.id.top_view));
    }

    @Override
    protected int getLayoutId() {
        LogUtil.verbose("tag_ABLEHomeFragmentV4"," setLayoutId()");
        return R.layout.able_fragment_web;
    }

    @Override
    protected void initView() {
        webView = rootView.findViewById(R.id.webview);
        progressBar = rootView.findViewById(R.id.myProgressBar);
        // The button colour gets an alpha byte inserted after '#', so '#FF5722' becomes
        // '#aaFF5722', a partly transparent fill. Clipped horizontally from the left, it grows
        // with the bar's progress.
        ClipDrawable clipDrawable = new ClipDrawable(
                new ColorDrawable(Color.parseColor(AppInfoUtils.getButtonColor().replace("#","#aa"))),
                Gravity.LEFT, ClipDrawable.HORIZONTAL
        );
        progressBar.setProgressDrawable(clipDrawable);
        setupWebView(url);
        // Registered here and unregistered in onDestroy, so events arrive from view setup until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!= null){
            // Bundle.getString returns null when the arguments lack a url key, while missing
            // arguments altogether give an empty string.
            url = getArguments().getString("url");
        }else {
            url = "";
        }
        LogUtil.verbose("tag_ABLEHomeFragmentV4", "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.verbose("tag_ABLEHomeFragmentV4", "onDestroy() ");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (TextUtils.equals("534", "461")
                && TextUtils.equals("en", new AppAreaUtils().getLanguage(getContext()))
                && !TextUtils.isEmpty(url)
                && url.contains("9146")) {
            webView.loadUrl("https://sitebuilder.store.example/html/9146.html?langflag=en");
        } else {
            webView.loadUrl(url);
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(final String url) {
        webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true); // 设定支持viewport
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport enabled above, this zooms a page out so its full width
        // fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        // On API levels below 19 images start switched off, so text shows first. onPageFinished
        // switches them on once the first page completes.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //添加客户端支持
        webView.setWebViewClient(new WebPageClient());
        //获取语言
        if (TextUtils.equals("534", "461")
                && TextUtils.equals("en", new AppAreaUtils().getLanguage(getContext()))
                && !TextUtils.isEmpty(url)
                && url.contains("9146")) {
            webView.loadUrl("https://sitebuilder.store.example/html/9146.html?langflag=en");
        } else {
            webView.loadUrl(url);
        }

        //添加一个对WebChromeClient的支持
        webView.setWebChromeClient(new ProgressWebChromeClient());
    }

    class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden but keeps its space. Any lower value shows it again, so a
            // later navigation after a finished page brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    class WebPageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Here url is the link's address, not the fragment's field. Loading it in this WebView
            // and returning true keeps navigation inside the app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only changes anything on devices below API 19, where setupWebView started with image
            // loading off.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
