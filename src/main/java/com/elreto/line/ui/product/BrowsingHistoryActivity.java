/*
 * Supplies the browsing history page inherited from ABLEBrowsingHistoryActivityV2 with the bottom
 * bar, with ModuleNavigator moves to home, news and cart, and with a move to ProductDetailActivity
 * for a tapped product.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.product.ABLEBrowsingHistoryActivityV2;

/**
 * @描述 用户的历史浏览记录
 */
public class BrowsingHistoryActivity extends ABLEBrowsingHistoryActivityV2 {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }


    @Override
    protected void toProductDetail(String ProductId) {
        Intent intent = new Intent(BrowsingHistoryActivity.this, ProductDetailActivity.class);
          // The id is wrapped in a ProductDetailBody with 0 as its second argument and put under
          // the "ProductDetailBody" key. The history page is not finished, so Back returns to it.
          intent.putExtra("ProductDetailBody", new ProductDetailBody(ProductId, 0));
        startActivity(intent);
    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
