/*
 * Screen callbacks that show coupons or the empty state, and end the refresh or load-more
 * spinners.
 */
package com.elreto.ui.main.fragment.coupon3;

import com.elreto.base.model.member.GetCouponBean;

public interface CouponCenterView {
    void showCoupons(boolean isNull, GetCouponBean couponBeans);
    void showEmptyState();
    void stopRefreshing();
    void stopLoadingMore();
    void loadMoreFailed();
}
