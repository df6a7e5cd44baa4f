/*
 * Joins the refresh-layout delegate and coupon view callbacks into one abstract base type.
 */
package com.elreto.ui.main.fragment.adapter.coupon;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.ui.main.fragment.coupon2.CouponView;

public abstract class CouponRefreshCallback implements BGARefreshLayout.BGARefreshLayoutDelegate, CouponView {
}
