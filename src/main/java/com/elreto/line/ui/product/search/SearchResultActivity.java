/*
 * Search result screen that opens a tapped product in ProductDetailActivity and builds its bottom
 * bar.
 */
package com.elreto.line.ui.product.search;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.search.ABLESearchResultActivity;

public class SearchResultActivity extends ABLESearchResultActivity {

    @Override
    public void toProductDetail(String productId) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Only the product id is known here, so a new ProductDetailBody is built with 0 as its
        // second value, the same way SuitDetailActivity builds it.
        intent.putExtra("ProductDetailBody", new ProductDetailBody(productId, 0));
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
