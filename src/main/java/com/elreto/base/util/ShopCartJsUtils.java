/*
 * Runs the cart promotion calculation in a hidden WebView that hosts a local HTML page. The first
 * setWebView call builds and configures the WebView, registers the IOS bridge object and loads the
 * asset page. onPageFinished then calls the page's getShoppingCartPromotions function with the
 * current bean. Later calls reuse the loaded page and call the function directly, and the page
 * answers through IOS.shoppingCartPromotionsCallback.
 */
package com.elreto.base.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import com.elreto.base.model.ProductPromotionsBean;

public class ShopCartJsUtils {


    private ProductPromotionsBean bean;
    private Context context;
    private   WebView linkWebView;
    private  WebSettings webSettings;

    public  void setWebView(Context context,ProductPromotionsBean bean,IOS      ios){
        // The bean is replaced on every call, so a page that finishes loading later still sends
        // the latest cart.
        this.bean=bean;
        // Setup runs only once; on later calls the context and ios arguments are ignored, and the
        // first bridge object stays registered.
        if (linkWebView==null){
            this.context=context;
            linkWebView=new WebView(context);
            webSettings = linkWebView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            //设置缩放
            webSettings.setSupportZoom(true);//可以允许运行正常的webview控制缩放效果
            webSettings.setUseWideViewPort(true);//可以让webview适应屏幕大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//让webview适应屏幕大小，这句要和以上两句一起使用
            webSettings.setLoadWithOverviewMode(true);//设置缩小网页，放大会变模糊
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            // Before KitKat, image loading starts off and is switched on in onPageFinished once
            // the page has loaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }

            linkWebView.setWebViewClient(new MyWebviewClient());

            // The bridge name must match the callback path passed to the script,
            // IOS.shoppingCartPromotionsCallback.
            linkWebView.addJavascriptInterface(ios, "IOS");


            linkWebView.loadUrl("file:///android_asset/index.html");


        }else {
            // The script argument is bean.toString(), not the Gson JSON logged on the next line.
            String url2 = "javascript:getShoppingCartPromotions(" + bean.toString() + ",{callback:'IOS.shoppingCartPromotionsCallback'})";
            Log.e("IOS", "ShoppingCart url2 ==" + url2);
            Log.e("IOS", "ShoppingCart url2 bean.toString() ==" + new Gson().toJson(bean));
            linkWebView.loadUrl(url2);
        }

    }

    public  class MyWebviewClient extends WebViewClient {

        public MyWebviewClient() {
            super();
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each page-finished event sends the promotion request again, so the first request
            // waits until the asset page and its script exist.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }

            String url2 = "javascript:getShoppingCartPromotions(" + bean.toString() + ",{callback:'IOS.shoppingCartPromotionsCallback'})";
            Log.d("IOS", "ShoppingCart url2 ==" + url2);
            linkWebView.loadUrl(url2);

        }
    }
    public  class  IOS{
        @JavascriptInterface
        public void shoppingCartPromotionsCallback(String jsonString) {
        }
    }

}
