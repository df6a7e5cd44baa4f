/*
 * Promotion product screen that routes a chosen item to ProductDetailActivity, opens the cart tab
 * through ModuleNavigator, and builds its bottom bar with BottomBarBuilder.
 */
package com.elreto.line.ui.product.promotions;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.ui.product.promotions.ABLEProductDetailSufficeActivity;

public class ProductDetailSufficeActivity extends ABLEProductDetailSufficeActivity {

    @Override
    protected void startToProductDetail(ProductDetailBody body) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The ProductDetailBody from the base class is forwarded unchanged under the
        // "ProductDetailBody" key, and the right-to-left slide is then applied to this launch.
        intent.putExtra("ProductDetailBody", body);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
