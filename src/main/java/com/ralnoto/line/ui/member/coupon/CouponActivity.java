/*
 * Forwards the coupon screen's main, cart and news navigation hooks to MenuUtils, with this
 * activity as the context.
 */
package com.ralnoto.line.ui.member.coupon;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.coupon.ABLECouponActivity;

public class CouponActivity extends ABLECouponActivity {
    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this,tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
