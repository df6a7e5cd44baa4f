/*
 * Opens a product either as a native detail screen or as a web page given by a link. Menu
 * navigation is forwarded to MenuUtils.
 */
package com.ralnoto.line.ui.product;

import android.content.Intent;

import com.ralnoto.base.ui.ABLELinkWebActivity;
import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.product.ABLEProductListActivity;

public class ProductListActivity extends ABLEProductListActivity {

    @Override
    protected void toProductDetail(String productId) {
        // Uses the "ProductId" key, the same one ProductDetailActivity uses when it opens itself.
        // The list is not finished.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProductId", productId);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void toProductDetailWebView(String link) {
        // Starts the base library's ABLELinkWebActivity directly, with the address under "link".
        // Back returns to the list.
        Intent intent = new Intent(this, ABLELinkWebActivity.class);
        intent.putExtra("link", link);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }

}
