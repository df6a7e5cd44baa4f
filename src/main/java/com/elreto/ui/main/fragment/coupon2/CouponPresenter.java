/*
 * Entry point that a coupon screen calls to request one page of coupons.
 */
package com.elreto.ui.main.fragment.coupon2;

import android.content.Context;

public interface CouponPresenter {
    void loadCoupons(Context context, int pageSize, int pageIndex);
}
