/*
 * Shows the page passed in the "link" extra under a themed toolbar with a progress bar. onCreate
 * inflates the layout, finds the views, reads "title" and "link", then calls initToolbar before
 * setupWebView. LinkWebViewClient keeps every navigation inside this WebView and turns image
 * loading on when a page finishes. LinkWebChromeClient drives the progress bar. A back press steps
 * through the WebView history before the activity closes.
 */
package com.elreto.line.ui.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.ui.ThemeSwipeBaseActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.SysShareUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.BottomBarBuilder;
import com.gyf.barlibrary.ImmersionBar;

public class LinkWebActivity extends ThemeSwipeBaseActivity implements View.OnClickListener {
    /**
     * webView and progressBar are assigned in onCreate and used by both inner client classes and
     * by initToolbar.
     */
    WebView webView;
    ProgressBar progressBar;
    /**
     * Kept as a field so LinkWebViewClient.onPageFinished can read and change the same settings
     * object after a load.
     */
    private WebSettings webSettings;
    /**
     * url is read again by the share handler in onClick; title holds the toolbar text.
     */
    private String url, title;

    private void setupWebView(String url) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network rather than from cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);                             //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // on older versions images are loaded only after the page has finished
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // The view client is attached before loadUrl, so redirects of the first page already stay
        // in this WebView.
        webView.setWebViewClient(new LinkWebViewClient());
        webView.loadUrl(url);
        webView.setWebChromeClient(new LinkWebChromeClient());
    }

    /*初始化top_toolbar*/
    public void initToolbar(String str) {
        View topView = findViewById(R.id.top_view);
        ImageView toolbarIv = (ImageView) findViewById(R.id.toolbar_iv);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.backIv);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        // The menu button starts hidden and is shown only by the share branch further down.
        findViewById(R.id.toobar_menu).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(str)) {
            titleTextView.setText(str);
        }
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(this);
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                // For a theme value X, the full image is X + "_800x800.ashx" and the thumbnail is
                // X + "_40x40.ashx". Glide shows the thumbnail until the full image arrives.
                RequestBuilder requestBuilder = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                requestBuilder.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                requestBuilder.into(toolbarIv);
                backImageButton.setImageResource(R.mipmap.back_arrow_white);
                titleTextView.setTextColor(Color.WHITE);
            } else {
                try {
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // such as "red1". The catch then paints both views black.
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }

                // getColorGrayLevel receives the raw theme string, not the parsed colour. A true
                // result picks the black arrow and text, and false picks white.
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    backImageButton.setImageResource(R.mipmap.back_arrow_black);
                    titleTextView.setTextColor(Color.BLACK);
                } else {
                    backImageButton.setImageResource(R.mipmap.back_arrow_white);
                    titleTextView.setTextColor(Color.WHITE);
                }
            }
        }

        // A horizontal ClipDrawable with LEFT gravity shows a gray bar that grows from the left in
        // step with the progress level.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.GRAY), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(d);

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(topView);
        mImmersionBar.statusBarColor(R.color.black);
        // Dark status-bar icons are requested under the same condition that picks black toolbar
        // text, and without app info the flag is false.
        mImmersionBar.statusBarDarkFont(logoBean != null && logoBean.data != null
                && ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource));
        mImmersionBar.init();

        // share button is only shown for app 461
        if (TextUtils.equals("641", "461")) {
            ImageButton shareBtn = (ImageButton) findViewById(R.id.toobar_menu);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setImageResource(R.drawable.share_normal_white);
            shareBtn.setOnClickListener(this);
        }

        // The back arrow closes the activity at once, with the same exit animation as
        // onBackPressed but without stepping through the WebView history.
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each press goes back one page while history remains. Only when canGoBack is false does
        // the activity finish, with the slide-out animation.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // overridePendingTransition is called right after the finish triggered by
            // super.onBackPressed, so this animation replaces the default exit one.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toobar_menu:
                // Nothing is shared while url is null or empty. The shared text is a fixed
                // bracketed label, two spaces and the url, and the chooser title is the localized
                // "pleaseChoose" string.
                if (!TextUtils.isEmpty(url)) {
                    String shareContent = "\u3010Sample Motors\u3011" + "  " + url;
                    SysShareUtils.shareText(this, shareContent,LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_link_web);
        webView = (WebView) findViewById(R.id.link_webview);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        new BottomBarBuilder().buildBottomBar(this);
        title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the localized "Detail" string.
        if (TextUtils.isEmpty(title)) {
            title = LanguageDaoUtils.getStrByFlag(this, "Detail");
        }
        // This runs after progressBar is found, because initToolbar sets that bar's drawable.
        initToolbar(title);
        url = getIntent().getStringExtra("link");
        setupWebView(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources, so the view must not be used after this.
        webView.destroy();
    }

    class LinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The view argument is ignored and the field is used instead. Returning true after
            // loading keeps link clicks inside this activity rather than passing them to a
            // browser.
            webView.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This pairs with setupWebView: below API 19 images start switched off and are turned
            // on once the first page finishes. After that the check finds them already on and does
            // nothing.
            if (!webSettings.getLoadsImagesAutomatically()){
                webSettings.setLoadsImagesAutomatically(true);
            }
        }
    }

    class LinkWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a new
            // navigation brings it back, and sets the level; for example, 35 gives a visible bar
            // at 35.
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


        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
