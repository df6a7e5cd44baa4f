/*
 * Requests one coupon page through AllRequestUtils and turns the reply into CouponCallback calls.
 * Page 1 is treated as a refresh and any other page as load-more. On both success and failure, the
 * matching finished callback fires first, before any data callback.
 */
package com.elreto.ui.main.fragment.coupon2;

import android.content.Context;

import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.base.util.AllRequestUtils;

public class CouponLoaderImpl implements CouponLoader {
    @Override
    public void loadCoupons(Context context, final int pageSize, final int pageIndex, final CouponCallback callback) {
        AllRequestUtils.onGetCouponList(context, pageSize, pageIndex, "0", new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isRefresh, Object basicData) {
                // Example: a successful pageIndex 1 request with data gives onRefreshFinished,
                // then onCouponsLoaded(true, bean).
                if (pageIndex == 1) {
                    if (callback != null) {
                        callback.onRefreshFinished();
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadMoreFinished();
                    }
                }
                // When the flag is true, basicData is cast to CouponV5Bean; this class never calls
                // onCouponsLoaded with false.
                if (isRefresh) {
                    //加载优惠券列表成功
                    CouponV5Bean couponV5Bean = (CouponV5Bean) basicData;
                    if (callback != null) {
                        callback.onCouponsLoaded(true, couponV5Bean);
                    }
                } else {
                    // Without data, only page 1 reports onNoMoreCoupons. For example, pageIndex 3
                    // with no data ends after onLoadMoreFinished.
                    if (pageIndex == 1) {
                        if (callback != null) {
                            callback.onNoMoreCoupons();
                        }
                    }
                }
            }

            @Override
            public void failListener() {
                // Failure only stops the indicator; no data or error callback follows.
                if (pageIndex == 1) {
                    if (callback != null) {
                        callback.onRefreshFinished();
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadMoreFinished();
                    }
                }
            }
        });
    }
}
