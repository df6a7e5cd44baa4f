/*
 * Links the product detail screen to the buy-now checkout, login, another product's detail and the
 * property picker, with MenuUtils for menu navigation. Only the property picker is started for a
 * result.
 */
package com.ralnoto.line.ui.product;

import android.content.Intent;

import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.login.LoginActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.product.ABLEProductDetailActivity;

import java.util.ArrayList;

public class ProductDetailActivity extends ABLEProductDetailActivity {

    @Override
    public void startToBuyNowShipping(double buyNowPriceCount, String productId, ShopCartBean buyNowCartBean, ArrayList<ShopCartBean.ShopCartItems> buyNowProductList, String eshopPackId, String eshopIds, String posIds) {
        // Keys differ from the parameter names: eshopPackId goes as packId, eshopIds as
        // packProductIds and posIds as packChildProductIds. The checkout screen has to read these
        // keys. The price goes as a double, unlike the String price used for coupons.
        Intent intent = new Intent(this, BuynowShippingActivity.class);
        intent.putExtra("price", buyNowPriceCount);
        intent.putExtra("productId", productId);
        intent.putExtra("product", buyNowCartBean);
        // An ArrayList matches the Serializable overload of putExtra, so the list and its items
        // are serialized when the intent is sent.
        intent.putExtra("buyNowProductList", buyNowProductList);
        intent.putExtra("packId", eshopPackId);
        intent.putExtra("packProductIds", eshopIds);
        intent.putExtra("packChildProductIds", posIds);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toLogin() {
        // Login slides in from top to bottom instead of from the side, and no result is asked for.
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.top_to_bottom_in, R.anim.top_to_bottom_out);
    }

    @Override
    public void toProductDetail(String productId) {
        // Opens a new copy of this same class for the other product, under "ProductId" with a
        // capital P, unlike the lowercase key sent to checkout. The current detail stays on the
        // back stack.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProductId", productId);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void toSelcetPropert(int p, String productId, String POSChildProductId) {
        // The slot index p goes under "position" beside the product and child product ids.
        Intent intent = new Intent(this, CouponCombinationSelcetPropertyActivity.class);
        intent.putExtra("position", p);
        intent.putExtra("ProductId", productId);
        intent.putExtra("POSChildProductId", POSChildProductId);
        // The selection comes back through onActivityResult with request code 273. The fade pair
        // matches the one used for product-to-product switches.
        startActivityForResult(intent, 273);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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
