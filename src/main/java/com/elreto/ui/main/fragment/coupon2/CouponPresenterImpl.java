/*
 * Connects a CouponView to a CouponLoaderImpl that it creates itself. loadCoupons hands each
 * request to the loader with this presenter as the callback. Each callback is passed unchanged to
 * the view when the view is non-null, in the order the loader sends them.
 */
package com.elreto.ui.main.fragment.coupon2;

import android.content.Context;

import com.elreto.base.model.member.CouponV5Bean;

public class CouponPresenterImpl implements CouponPresenter,CouponCallback {

    private CouponView view;
    private CouponLoader loader;

    public CouponPresenterImpl(CouponView view) {
        this.view = view;
        loader = new CouponLoaderImpl();
    }

    @Override
    public void loadCoupons(Context context, int pageSize, int pageIndex) {
        // Passing this as the callback means the view hears results only through the forwarding
        // methods below.
        loader.loadCoupons(context, pageSize, pageIndex, this);
    }


    @Override
    public void onNoMoreCoupons() {
        if (view != null) {
            view.onNoMoreCoupons();
        }
    }

    @Override
    public void onLoadMoreFinished() {
        if (view != null) {
            view.onLoadMoreFinished();
        }
    }

    @Override
    public void onRefreshFinished() {
        if (view != null) {
            view.onRefreshFinished();
        }
    }

    @Override
    public void onCouponsLoaded(boolean isSuccess, CouponV5Bean couponV5Bean) {
        if(view!=null){
            view.onCouponsLoaded(isSuccess,couponV5Bean);
        }
    }
}
