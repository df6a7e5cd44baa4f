/*
 * Stand-in for JsBridge (lzyzsd; package com.github.lzyzsd.jsbridge, which no registry serves):
 * BridgeWebViewClient, which puts the page's side of the bridge (window.WebViewJavascriptBridge)
 * into every page that finishes loading in its BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The library loads its bridge script from the app's assets here instead.
        webView.injectBridge();
    }
}
