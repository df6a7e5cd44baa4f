/*
 * Supplies the product list inherited from ABLEShouCangProductListActicity with the app's bottom
 * bar and a move to ProductDetailActivity. The tapped id is wrapped as
 * ProductDetailBody(productId, 0), and the list stays beneath the detail.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.product.ABLEShouCangProductListActicity;

/**
 * @描述 收藏商品列表
 */
public class ShouCangProductListActicity extends ABLEShouCangProductListActicity {
    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void toProductDetail(String productId) {
        Intent intent = new Intent(ShouCangProductListActicity.this, ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(productId, 0));
        startActivity(intent);
    }
}
