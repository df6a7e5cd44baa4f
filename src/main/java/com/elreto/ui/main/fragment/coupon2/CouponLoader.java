/*
 * Fetches one page of coupons and reports through the given CouponCallback.
 */
package com.elreto.ui.main.fragment.coupon2;

import android.content.Context;

public interface CouponLoader {
    void loadCoupons(Context context, int pageSize, int pageIndex, CouponCallback callback);
}
