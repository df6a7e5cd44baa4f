/*
 * Opens the detail screen for a product chosen on the search screen. It uses the same "ProductId"
 * key as the other product screens.
 */
package com.ralnoto.line.ui.product;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.ui.product.search.ABLESearchActivity;

public class SearchActivity extends ABLESearchActivity {
    /**
     * 跳转到商品详情
     *
     * @param pid 商品id
     */
    @Override
    protected void toProductDetail(String pid) {
        // Search is not finished, so pressing back from the detail returns to it with the side
        // slide reversed by the system.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProductId", pid);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }
}
