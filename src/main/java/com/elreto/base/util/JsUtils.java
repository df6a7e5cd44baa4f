package com.elreto.base.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreto.base.model.ProductPromotionsBean;

import java.util.ArrayList;

/**
 * Describe：商品促销计算（assets 里的 index.html），结果经 IOS 回调
 * Works like ShopCartJsUtils: the page is loaded once, then each query calls its
 * getProductPromotions with a ProductPromotionsBean of the child product (its language too).
 */
public class JsUtils {

    private WebView linkWebView;
    private WebSettings webSettings;
    private ProductPromotionsBean query;
    private IOS callback;
    private boolean pageLoaded;

    public void setWebView(Context context, String posChildProductId, IOS ios) {
        ArrayList<Integer> products = new ArrayList<>();
        products.add(Integer.valueOf(posChildProductId));
        query = new ProductPromotionsBean(context, products);
        callback = ios;
        if (linkWebView == null) {
            linkWebView = new WebView(context);
            webSettings = linkWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            linkWebView.setWebViewClient(new MyWebviewClient());
            linkWebView.addJavascriptInterface(new IOS() {
                @JavascriptInterface
                @Override
                public void productPromotionsCallback(String result) {
                    callback.productPromotionsCallback(result);
                }
            }, "IOS");
            linkWebView.loadUrl("file:///android_asset/index.html");
        } else if (pageLoaded) {
            query();
        }
    }

    private void query() {
        String url = "javascript:getProductPromotions(" + query + ",{callback:'IOS.productPromotionsCallback'})";
        Log.d("IOS", "Product url ==" + url);
        linkWebView.loadUrl(url);
    }

    public class MyWebviewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageLoaded) {
                pageLoaded = true;
                query();
            }
        }
    }

    public class IOS {
        @JavascriptInterface
        public void productPromotionsCallback(String result) {
        }
    }
}
