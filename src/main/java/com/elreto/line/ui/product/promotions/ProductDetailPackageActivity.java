/*
 * Package-promotion product screen that fills two base-class hooks: the cart button opens
 * CartActivity directly rather than through ModuleNavigator, and the bottom bar is built by
 * BottomBarBuilder.
 */
package com.elreto.line.ui.product.promotions;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.shopcart.CartActivity;
import com.elreto.ui.product.promotions.ABLEProductDetailPackageActivity;

public class ProductDetailPackageActivity extends ABLEProductDetailPackageActivity {

    @Override
    protected void startToCart() {
        startActivity(new Intent(this, CartActivity.class));
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
}
