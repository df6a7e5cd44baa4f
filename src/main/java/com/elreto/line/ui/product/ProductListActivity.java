/*
 * Supplies the product list inherited from ABLEProductListActivityV3 with the bottom bar, with
 * ModuleNavigator moves to home, news and cart, and with moves to ProductDetailActivity or
 * LinkWebActivity for a product. ProductDetailActivity.toProductRecommendList opens it with
 * isMayLike, ProductId and datatype extras. onStart restarts the app when the home activity is not
 * running.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.product.ABLEProductListActivityV3;

/**
 * @描述 商品列表界面
 */
public class ProductListActivity extends ABLEProductListActivityV3 {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    /**
     * 跳转到商品详情
     */
    @Override
    protected void toProductDetail(String productId) {
        Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
        // The id is wrapped as ProductDetailBody(productId, 0) under the same key that
        // ProductDetailActivity's own launches use. The list stays beneath the detail.
        intent.putExtra("ProductDetailBody", new ProductDetailBody(productId, 0));
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    /**
     * 跳转到网页
     */
    @Override
    protected void toProductDetailWebView(String h5_url) {
        Intent intent = new Intent(ProductListActivity.this, LinkWebActivity.class);
        // Only "link" is set, with no "title", unlike ProductDetailActivity.toLinkWeb.
        intent.putExtra("link", h5_url);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ABLEStaticUtils.rebootApp is called when the home activity is null or finishing. This
        // method does not finish the list itself afterwards.
        if(ABLEHomeActivity.getCurrent() == null || ABLEHomeActivity.getCurrent().isFinishing()){
            ABLEStaticUtils.rebootApp(this);
        }
    }

}
