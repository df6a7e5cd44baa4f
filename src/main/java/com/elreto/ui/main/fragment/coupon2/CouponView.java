/*
 * Screen callbacks that mirror CouponCallback one to one and receive whatever CouponPresenterImpl
 * forwards.
 */
package com.elreto.ui.main.fragment.coupon2;

import com.elreto.base.model.member.CouponV5Bean;

public interface CouponView {
    void onNoMoreCoupons();

    void onLoadMoreFinished();

    void onRefreshFinished();

    void onCouponsLoaded(boolean isSuccess, CouponV5Bean couponV5Bean);
}
