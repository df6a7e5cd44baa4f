/*
 * Callbacks for a banner tap, opening a product by id or a URL.
 */
package com.elreto.base.adapter.listview;

public interface OnBannerClickListener {
    void onClickBannerProductDetail(String productId);

    void onClickBannerProductDetailWebView(String url);
}
