/*
 * Hosts a web payment page for one order in a bridge-enabled WebView and tells a subclass when
 * that page reaches its result. onCreate finds the WebView and progress bar, then initWebView
 * runs. initWebView reads the order id, number and price from the launching Intent and builds the
 * pay URL from the order number. It then sets up and loads the page and installs the chrome
 * client, the page client and the bridge handler. The page client watches loaded resources and
 * calls the abstract onPayResult, at most once per activity instance. File picks asked for by the
 * page go through an image chooser and come back through onActivityResult, which answers the
 * stored callback and then clears it.
 */
package com.elreto.ui.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elreto.base.ui.ABLENormalActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elreto.ui.pay.DefaultHandler;

public abstract class ABLEPayWebViewActivity extends ABLENormalActivity {

    private BridgeWebView webView;
    private ProgressBar progressBar;

    private String orderId;
    private String orderNo;
    private String orderPrice;

    private String payUrl;

    /**
     * Set on the first matching result resource and never cleared again, so it stays true for the
     * rest of this activity's life.
     */
    private boolean payResultHandled;

    /**
     * Pending answers for a file pick: filePathCallback is answered under request code 1 and
     * filePathCallbacks under request code 2. Each is set to null once answered.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;

    private void initWebView() {
        // Each extra is null when the launching Intent lacks it, and string concatenation then
        // puts the text null into the pay URL below.
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        orderPrice = getIntent().getStringExtra("orderPrice");

        // The order number goes into the query without URL encoding. isPayOrigin later parses this
        // same string for the host and scheme that page permission requests must match.
        payUrl = "https://shop.example/461/zh-hant/TradePayPal/Send?orderno=" + orderNo + "&isMobile=true";

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The server's cache headers decide whether a cached copy may be used, so the page
        // follows the latest server state.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);

        // 设置支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        // 设置版面自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 显示缩放按钮
        webSetting.setDisplayZoomControls(true);

        webSetting.setDefaultFontSize(12);

        // 加载 网页
        webView.loadUrl(payUrl);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming at once and returning true means no alert dialog is shown, and the
                // page's alert() call returns straight away.
                result.confirm();
                return true;
            }

            /**
             * 当WebView中有网页请求获取权限时回调
             */
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // All requested resources are granted together when the origin matches the pay
                    // URL. Any other origin, or a null origin, is denied.
                    if (isPayOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and this class never makes it visible again, so
                // navigations after the first full load show no bar.
                progressBar.setProgress(newProgress);
                // 如果进度满了则隐藏进度条
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
                // Returning true means the WebView waits for this callback, which onActivityResult
                // answers under request code 2.
                ABLEPayWebViewActivity.this.openFileChooser(filePathCallback);
                return true;
            }
        });

        webView.setWebViewClient(new PayWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // Left empty without calling super, so errors reported through this callback show
            // nothing and skip the bridge client's own handling.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                // Fires for every resource whose URL contains this path; onPayResult runs only
                // for the first one.
                if (!payResultHandled && s.contains("Trade/PayResult")) {
                    payResultHandled = true;
                    onPayResult(orderId, orderNo, orderPrice);
                }

                super.onLoadResource(webView, s);
            }
        });

        webView.setDefaultHandler(new PayBridgeHandler());
    }

    // Called when the page loads the payment result resource
    public abstract void onPayResult(String orderId, String orderNo, String orderPrice);

    private boolean isPayOrigin(Uri origin) {
        if (origin == null || payUrl == null) {
            return false;
        }
        Uri pay = Uri.parse(payUrl);
        return pay.getHost() != null && pay.getHost().equalsIgnoreCase(origin.getHost())
                && pay.getScheme() != null && pay.getScheme().equalsIgnoreCase(origin.getScheme());
    }



    /**
     * Adds no behaviour of its own to BridgeWebViewClient; initWebView extends it anonymously.
     */
    class PayWebViewClient extends BridgeWebViewClient {
        public PayWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    // Ignores messages from the page without answering them
    class PayBridgeHandler extends DefaultHandler {

        @Override
        public void handler(String s, CallBackFunction function) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // A cancelled pick or a missing Intent hands null to the single-Uri callback.
            if (null == filePathCallback) return;
            Uri result = intent == null || resultCode != this.RESULT_OK ? null : intent.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 2) {
            if (null == filePathCallbacks) return;
            // result of the chooser opened from onShowFileChooser
            Uri result = (intent != null && resultCode == this.RESULT_OK) ? intent.getData() : null;
            // Only the Intent's data Uri is read, so at most one Uri is passed. When nothing was
            // picked the callback gets an empty array, not null.
            if (result != null) {
                filePathCallbacks.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{});
            }
            // Cleared so the answered callback is not called a second time, and so the next
            // onShowFileChooser can store a fresh one.
            filePathCallbacks = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_layout);

        webView = (BridgeWebView) findViewById(R.id.pay_webview);
        progressBar = (ProgressBar) findViewById(R.id.wb_progressBar);
        setNavigationBar(findViewById(R.id.public_title_layout), "");
        // Must run after the views are found: initWebView uses webView at once, and progressBar
        // once progress callbacks begin.
        initWebView();
    }

    /**
     * 捕捉手机返回按钮的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when there is no earlier page does
        // the default key handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the page's callback before launching, so onActivityResult can find it under request
     * code 2. Only image types are offered, through a system chooser titled Image Chooser.
     */
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallbacks = filePathCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, 2);
    }
}
