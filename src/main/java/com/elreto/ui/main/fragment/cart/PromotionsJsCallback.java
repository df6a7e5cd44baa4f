/*
 * Receives the promotions result from the web view on the JavaScript bridge thread and, while the
 * fragment's activity is alive, runs PromotionsParseTask on the UI thread.
 */
package com.elreto.ui.main.fragment.cart;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.elreto.base.util.ShopCartJsUtils;

class PromotionsJsCallback extends ShopCartJsUtils.IOS {
    final ABLECartFragmentV3 fragment;

    PromotionsJsCallback(ABLECartFragmentV3 fragment, ShopCartJsUtils jsUtils) {
        // The base is an inner class of ShopCartJsUtils, so it needs that instance as its outer
        // object.
        jsUtils.super();
        this.fragment = fragment;
    }

    @Override
    @JavascriptInterface
    public void shoppingCartPromotionsCallback(final String result) {
        Log.e("IOS", "result ==" + result);
        // The result is dropped once the fragment is detached or its activity is finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new PromotionsParseTask(this, result));
    }
}
