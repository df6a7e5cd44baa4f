/*
 * Routes the actions of the coupon center in ABLEGetCouponCenterActivity. Looking up a coupon's
 * products starts a SearchResultActivity keyed by the coupon id. Buying a coupon opens
 * BuyCouponActivity with the whole item. The other overrides supply the bottom bar and the
 * ModuleNavigator routes.
 */
package com.elreto.line.ui.member.coupon;

import android.content.Intent;

import com.elreto.base.model.member.GetCouponBean;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.product.search.SearchResultActivity;
import com.elreto.ui.main.fragment.coupon.ABLEGetCouponCenterActivity;

public class GetCouponCenterActivity extends ABLEGetCouponCenterActivity {
    @Override
    protected void searchCouponProducts(GetCouponBean.ItemsBean itemsBean) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // Appending an empty string turns the coupon id into text for the keyword extra; an id of
        // 42 gives the keyword "42".
        intent.putExtra("keyword", itemsBean.id + "");
        startActivity(intent);
    }

    @Override
    protected void openBuyCoupon(GetCouponBean.ItemsBean itemsBean) {
        Intent intent = new Intent(this, BuyCouponActivity.class);
        // The whole ItemsBean goes under CouponInfo, so its type must be one that putExtra
        // accepts, such as Serializable or Parcelable.
        intent.putExtra("CouponInfo", itemsBean);
        startActivity(intent);
    }

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int selectedTabId) {
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    // Pointer capture is not used on this screen.
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
