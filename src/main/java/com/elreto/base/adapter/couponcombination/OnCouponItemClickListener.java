/*
 * Callbacks for a tapped coupon product and its property-selection button.
 */
package com.elreto.base.adapter.couponcombination;

/**
 * 优惠券详情接口回调接口
 */
public interface OnCouponItemClickListener {

    void toProductDetail(String productID);

    void onSelectProperty(int position, String productID, String childProductID);
}
