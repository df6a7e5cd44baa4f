/*
 * Supplies the cart tab's navigation hooks: open a product's detail, go on to shipping with the
 * total price and cart contents, or jump back to the first tab. Each screen change pairs
 * startActivity with a slide transition.
 */
package com.ralnoto.line.ui.main.fragment;

import android.content.Intent;

import com.ralnoto.base.model.cart.ShopCartBean;
import com.ralnoto.line.R;
import com.ralnoto.line.ui.product.ProductDetailActivity;
import com.ralnoto.line.ui.product.ShippingActivity;
import com.ralnoto.ui.main.ABLETabMainActivity;
import com.ralnoto.ui.main.fragment.cart.ABLECartFragment;

public class CartFragment extends ABLECartFragment {

    @Override
    protected void startToProductDetail(String eshopProductId) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        // "ProductId" is the same key HomeFragment uses for this screen.
        intent.putExtra("ProductId",eshopProductId);
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to change that transition.
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToShipping(String productTotalPrice, ShopCartBean cartBean) {
        Intent intent = new Intent(getActivity(), ShippingActivity.class);
        intent.putExtra("price",productTotalPrice);
        // The cart bean goes into the Intent whole, so ShopCartBean must be Serializable or
        // Parcelable for this overload to compile.
        intent.putExtra("product",cartBean);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    /**
     * Selects tab 0; the cast throws ClassCastException if the fragment sits in any other kind of
     * activity.
     */
    @Override
    protected void startToShop() {
        ((ABLETabMainActivity)getActivity()).setAllTabBtnNormal(0);
    }
}
