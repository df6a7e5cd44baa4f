/*
 * Asks for one page of the coupon center list and passes the result to a view. The callback stops
 * the refresh spinner for page 1 and the load-more spinner for any later page, then shows the
 * coupons or, on page 1, the empty state. Every view call checks for null first, so a presenter
 * whose view is null still completes requests without reaching a view.
 */
package com.elreto.ui.main.fragment.coupon3;

import android.content.Context;

import com.elreto.base.model.member.GetCouponBean;
import com.elreto.base.util.AllRequestUtils;

public class CouponCenterPresenter {
    /**
     * Set once in the constructor. It may be null, which each callback allows for.
     */
    private CouponCenterView view;

    public CouponCenterPresenter(CouponCenterView view) {
        this.view = view;
    }

    public void loadCouponList(Context context, int pageIndex, int pageSize) {
        AllRequestUtils.onNewGetCouponCenterList(context, pageIndex, pageSize, new AllRequestUtils.RequestCallBack<GetCouponBean>() {
            @Override
            public void successListener(boolean isRefresh, GetCouponBean t) {
                // Page 1 counts as the refresh, so pageIndex alone picks which spinner to stop,
                // whatever the isRefresh flag says.
                if (pageIndex == 1) {
                    if (view != null) {
                        view.stopRefreshing();
                    }
                } else {
                    if (view != null) {
                        view.stopLoadingMore();
                    }
                }
                // The isRefresh flag from the request decides whether there is data to show. When
                // it is false, only page 1 shows the empty state, and a later page just ends its
                // load-more.
                if (isRefresh) {
                    if (view != null) {
                        // The first argument is always true on this path.
                        view.showCoupons(true,t);
                    }
                } else {
                    if (pageIndex==1){
                        if (view != null) {
                            view.showEmptyState();
                        }
                    }

                }
            }

            @Override
            public void failListener() {
                // Failure only stops the spinner for the page that was asked for and leaves the
                // current list as it is; a later page is asked for again by the next load-more.
                if (pageIndex == 1) {
                    if (view != null) {
                        view.stopRefreshing();
                    }
                } else {
                    if (view != null) {
                        view.loadMoreFailed();
                    }
                }
            }
        });
    }

}
