/*
 * Shows one web page, passed in as the "link" extra, inside a WebView under a themed toolbar and a
 * thin progress bar. onCreate sets the layout, binds the views and colours the status bar and
 * toolbar from the theme colour. It then builds the progress drawable and loads the link.
 * MyWebviewClient keeps every clicked link in the same WebView and turns image loading back on
 * when a page finishes, while MyWebChromeClient drives the progress bar.
 */
package com.ralnoto.base.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import com.ralnoto.base.R;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.util.StatusBarUtil;
import com.ralnoto.property.LOGutils;

public class ABLELinkWebActivity extends AppCompatActivity {


        /**
         * These views are bound by initViews and used by the toolbar setup and both client
         * classes, so they stay null until onCreate reaches initViews.
         */
        WebView linkWebview;

        ProgressBar myProgressBar;

    Toolbar myToolbar;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.able_activity_link_web);

            // initViews must follow setContentView so that findViewById finds the views, and
            // initToobar must follow initViews because it dereferences myToolbar. A missing
            // "Detail" string gives null, which TextUtils.isEmpty treats as empty, so the layout's
            // own title stays.
            setStatusBar();
            initViews();
            initToobar(AppConstants.appStrMap.get("Detail"));




            // Replacing "#" with "#aa" adds an alpha byte, so "#3366cc" becomes "#aa3366cc", about
            // two-thirds opaque. An eight-digit theme colour would become ten digits, and
            // Color.parseColor would throw. The ClipDrawable shows only the left part matching the
            // bar's level, so the fill grows rightwards.
            ClipDrawable progressDrawable = new ClipDrawable(new ColorDrawable(
                    Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa"))),
                    Gravity.LEFT, ClipDrawable.HORIZONTAL);

            myProgressBar.setProgressDrawable(progressDrawable);

            String link = getIntent().getStringExtra("link");
            setWebview(link);
        }

        protected void setStatusBar() {
            StatusBarUtil.setColor(this, Color.parseColor(LOGutils.getThemeColor()), 0);
        }

        public void initToobar( String title) {
            if(!TextUtils.isEmpty(title)){ myToolbar.setTitle(title);}

            setSupportActionBar(myToolbar);
            myToolbar.setTitleTextColor(Color.WHITE);

            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ABLELinkWebActivity.this.finish();
                    ABLELinkWebActivity.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                }
            });
            myToolbar.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        }

        private void initViews() {
            myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
            linkWebview = (WebView)findViewById(R.id.link_webview);
            myProgressBar =(ProgressBar)findViewById(R.id.myProgressBar);
        }
        private WebSettings webSettings;
        private void setWebview(String url) {
            webSettings = linkWebview.getSettings();

            // 设置WebView属性，能够执行Javascript脚本
            webSettings.setJavaScriptEnabled(true);

            // 设置不用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // 自适应屏幕
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webSettings.setLoadWithOverviewMode(true);
            // On KitKat and newer, images load with the page. On older versions they are held back
            // until onPageFinished switches loading on, so text appears first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }

            // The view client is set before loadUrl, so the first page's link clicks and finish
            // callback already go through it.
            linkWebview.setWebViewClient(new MyWebviewClient());

            linkWebview.loadUrl(url);

            linkWebview.setWebChromeClient(new MyWebChromeClient());
        }

        class MyWebChromeClient extends WebChromeClient{


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any other value reshows the bar if it was hidden and sets
                // its level, so 40 gives a bar 40 percent full, and a new navigation brings the
                // hidden bar back.
                if(newProgress==100){
                    myProgressBar.setVisibility(ProgressBar.INVISIBLE);
                }else{
                    if(ProgressBar.INVISIBLE==myProgressBar.getVisibility()){
                        myProgressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

    }
        class MyWebviewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it elsewhere.
                linkWebview.loadUrl(url);
                return true;

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        }


    /**
     * Back finishes the activity rather than stepping through WebView history, since nothing calls
     * goBack; the animation matches the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }

}
