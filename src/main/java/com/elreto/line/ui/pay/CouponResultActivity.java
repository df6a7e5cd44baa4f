/*
 * Supplies the coupon payment result screen inherited from ABLECouponResultActivity with the
 * bottom bar, with ModuleNavigator moves to home, news and cart, and with a move to the member's
 * coupon list in MyCouponActivity.
 */
package com.elreto.line.ui.pay;

import android.content.Intent;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.ui.pay.ABLECouponResultActivity;

/**
 * @description ：优惠券支付结果页
 */
public class CouponResultActivity extends ABLECouponResultActivity {


    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    public void openMyCoupons() {
        // The intent is built from the activity that ABLEBaseApplication reports as current rather
        // than from this, and the transition is applied to that same activity. The list title is
        // the text LanguageDaoUtils returns for the "coupon" flag. This page is finished last.
        Intent intent = new Intent(ABLEBaseApplication.getCurrentActivity(), MyCouponActivity.class);
        intent.putExtra("title", LanguageDaoUtils.getStrByFlag(this, "coupon"));
        startActivity(intent);
        ABLEBaseApplication.getCurrentActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        this.finish();
    }

    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
