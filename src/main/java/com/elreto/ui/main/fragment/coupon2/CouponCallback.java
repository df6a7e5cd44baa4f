/*
 * Results that CouponLoaderImpl reports for one coupon page request: an indicator finished, data
 * loaded, or no coupons.
 */
package com.elreto.ui.main.fragment.coupon2;

import com.elreto.base.model.member.CouponV5Bean;

public interface CouponCallback {
    void onNoMoreCoupons();

    void onLoadMoreFinished();

    void onRefreshFinished();

    void onCouponsLoaded(boolean isSuccess, CouponV5Bean couponV5Bean);
}
