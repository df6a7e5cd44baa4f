/*
 * Implemented by the coupon list; CouponPresenter calls it from its request listeners.
 */
package com.elreto.ui.member.mvp.coupon;

import com.elreto.base.model.CheckPreferentialBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;

/**
 * The checkout's coupon list: told the result of a typed-in coupon number and given the coupons
 * of the recalculated order.
 */
public interface CouponView {

    /**
     * result is false when the check could not be made; t is then null.
     */
    void onPreferentialChecked(boolean result, CheckPreferentialBean t);

    /**
     * t is null when the response could not be parsed; a network failure makes no call at all.
     */
    void onConfirmOrderLoaded(ComfirmOrderBeanV2 t);

    /**
     * Drops the coupon number remembered for the order.
     */
    void clearCouponCache();
}
