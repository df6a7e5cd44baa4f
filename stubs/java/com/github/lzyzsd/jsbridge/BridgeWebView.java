/*
 * Stand-in for JsBridge (lzyzsd; package com.github.lzyzsd.jsbridge, which no registry serves):
 * BridgeWebView, a WebView that lets the page talk to the app. Each page gets
 * window.WebViewJavascriptBridge with send(data, callback) and callHandler(name, data, callback);
 * every message goes to the default handler on the main thread, and what the handler answers
 * through its CallBackFunction is handed to the page's callback. (The page's side is this
 * stand-in's own; the app registers no named handlers, so callHandler's name is not used.)
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {

    private static final String PORT = "AndroidJsBridgePort";
    private static final String PAGE_SIDE = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "send:function(data,cb){var id='';if(cb){id='cb'+(++seq);callbacks[id]=cb;}"
            + PORT + ".send(typeof data==='string'?data:JSON.stringify(data),id);},"
            + "callHandler:function(name,data,cb){this.send(data,cb);},"
            + "init:function(){},registerHandler:function(){},"
            + "_answer:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Port(), PORT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void injectBridge() {
        loadUrl(PAGE_SIDE);
    }

    /** Hands a message from the page to the default handler, and its answer back to the page. */
    void deliver(String data, final String callbackId) {
        // With no handler set, the message is dropped and the page's callback never runs. The
        // library instead starts with a built-in default handler that answers every message with a
        // fixed text.
        if (defaultHandler == null) {
            return;
        }
        defaultHandler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId != null && !callbackId.isEmpty()) {
                    loadUrl("javascript:WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(answer == null ? "" : answer) + ");");
                }
            }
        });
    }

    private class Port {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(data, callbackId);
                }
            });
        }
    }
}
