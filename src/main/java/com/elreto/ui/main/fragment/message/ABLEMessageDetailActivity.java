/*
 * Shows one news article fetched by the "newsId" intent extra. initView sends a GET request. On
 * success the JSON is parsed into a MessageNewsIdDetailBean, and bindDetail fills the header
 * texts, the share action and a web view. DetailWebViewClient finishes the page once loading ends:
 * it resizes images through injected script, attaches image click handlers and hides the loading
 * animation. The bean, the web settings and the animation are fields shared between the request
 * callback, bindDetail and the web view client.
 */
package com.elreto.ui.main.fragment.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.model.MessageNewsIdDetailBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.SysShareUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

import java.util.Map;

public abstract class ABLEMessageDetailActivity extends ABLENormalActivity {

    /**
     * Set by showLoading and stopped by hideLoading, so hideLoading depends on showLoading having
     * run first.
     */
    private AnimationDrawable animationDrawable;

    private NestedScrollView scrollView;

    private TextView titleTv, summaryTv, timeTv;

    private WebView webView;

    private WebSettings webSettings;

    private ImageView loadingImage;

    /**
     * Stays null until a response parses successfully; bindDetail does nothing while it or its
     * data is null.
     */
    private MessageNewsIdDetailBean bean;

    /**
     * Registered under the name "imagelistner"; the script injected by addImageClickListner calls
     * openImage with the clicked image's src.
     */
    public static class ImageJsBridge {
        public ImageJsBridge(Context context) {
        }

        @JavascriptInterface
        public void openImage(String img) {
        }
    }

    class DetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Before API 19 setupWebView turns automatic image loading off, so images stay held
            // back until the page has finished and are switched on here.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }

            // Both scripts walk the page's img elements, so they can only run after the page has
            // finished loading.
            imgReset();
            addImageClickListner();

            webView.setVisibility(View.VISIBLE);
            hideLoading();
            // Returns the outer scroll view to the top, so the title and summary above the web
            // view are visible once the content appears.
            scrollView.scrollTo(0, 0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays inside this web view; returning true keeps the system from
            // handing the address to another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the slide animation applies to this screen's exit.
        overridePendingTransition(R.anim.smooth_left_to_right, R.anim.smooth_right_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_message_details);

        initView();
    }

    /*------------------------------------内部访问方法----------------------------------*/

    private void bindDetail() {
        // If parsing failed, bean is still null, and the screen keeps its empty header with no
        // share action.
        if (bean != null && bean.data != null) {

            TitlebarFrameLayout layoutTitleBar = findViewById(R.id.public_title_layout);
            // Replaces the placeholder title bar from initView with the category name and a
            // working share button; concatenating with "" turns a null category name into the text
            // "null".
            setEventPicBar(layoutTitleBar, bean.data.categoryName + "", R.drawable.share_normal_white, R.drawable.share_normal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For title "Sale" and content "x" the shared text is "【Sale】  x", with two
                    // spaces after the bracket.
                    String str = "【" + bean.data.title + "】" + "  " + bean.data.content;
                    SysShareUtils.shareText(ABLEMessageDetailActivity.this, str, LanguageDaoUtils.getStrByFlag(ABLEMessageDetailActivity.this, "pleaseChoose"));
                }
            });

            titleTv.setText("" + bean.data.title);
            summaryTv.setText(bean.data.summary);
            timeTv.setText(bean.data.releaseTime);
            // Started before the page loads; DetailWebViewClient.onPageFinished stops it.
            showLoading();

            // The article's content field is passed on as the address the web view loads.
            setupWebView(bean.data.content);
        }
    }

    //显示加载动画
    private void showLoading() {
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setBackgroundResource(R.drawable.loading_anim_background);
        // The drawable is read back from the view after setBackgroundResource so that the running
        // instance is the one being animated.
        animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.start();
    }

    //隐藏加载动画
    private void hideLoading() {
        animationDrawable.stop();
        loadingImage.setVisibility(View.GONE);
    }

    private void addImageClickListner() {
        // Sets an onclick on every img that passes the image's src to the Java bridge registered
        // as "imagelistner".
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++) "
                + " {"
                + "    objs[i].onclick=function() " + " " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }  "
                + "}" + "})()");
    }

    private void imgReset() {
        // Caps each image at the page width and keeps its aspect ratio, so wide images don't force
        // horizontal scrolling.
        webView.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) " + " " +
                        "{var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()");
    }

    private void initView() {
        scrollView = findViewById(R.id.scroll_view);
        titleTv = findViewById(R.id.title_tv);
        summaryTv = findViewById(R.id.summary_tv);
        timeTv = findViewById(R.id.time_tv);
        webView = findViewById(R.id.detail_web_view);
        loadingImage = findViewById(R.id.loadingImage);

        TitlebarFrameLayout layoutTitleBar = findViewById(R.id.public_title_layout);
        // Placeholder bar with an empty title and no click listener; bindDetail sets the real one
        // once the data arrives.
        setEventPicBar(layoutTitleBar, "", R.drawable.share_normal_white, R.drawable.share_normal, null);

        String newsId = getIntent().getStringExtra("newsId");
        // Without a newsId no request is sent, and the screen stays empty.
        if (!TextUtils.isEmpty(newsId)) {

            // The progress dialog is dismissed in both the success and the failure callbacks.
            DiaLogUtils.showProgress(ABLEMessageDetailActivity.this, false);

            String url = "https://api.store.example/store/api/Article/GetDetailV5";

            Map<String, String> params = CommonParams.buildParamsWithVersion(ABLEMessageDetailActivity.this);
            params.put("newsId", newsId);

            RequestManager.getInstance(ABLEMessageDetailActivity.this).get(url, params, new RequestManager.JsonListener() {
                @Override
                public void xxJson(String string) {
                    DiaLogUtils.dismissProgress();

                    try {
                        // If Gson throws, bean keeps its previous value and bindDetail still runs.
                        bean = new com.google.gson.Gson().fromJson(string, MessageNewsIdDetailBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bindDetail();
                }

            }, new RequestManager.FailureListener() {
                @Override
                public void failUrl(String string) {
                    DiaLogUtils.dismissProgress();
                    ABLEToastUtils.showToast(ABLEMessageDetailActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMessageDetailActivity.this, "NetworkError"));
                }
            });
        }
    }

    private void setupWebView(String url) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // On API 19 and newer images load with the page; below that they wait for onPageFinished.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // The client and the bridge are installed before loadUrl, so the first page load already
        // triggers onPageFinished and can reach the bridge.
        webView.setWebViewClient(new DetailWebViewClient());
        webView.addJavascriptInterface(new ImageJsBridge(ABLEMessageDetailActivity.this), "imagelistner");

        webView.loadUrl(url);
    }
}
