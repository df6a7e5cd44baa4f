/*
 * Coupon choice event whose three identifiers are set together by its only constructor. The fields
 * stay public and writable.
 */
package com.elreto.base.event;

/**
 * Posted when a coupon is chosen for the order. All three values are empty when the order is to
 * use no coupon.
 */
public class CouponSelectEvent {

    public String couponNumber;

    public String couponVersion;

    public String couponId;

    /**
     * Stores the values as given, with no null or empty check.
     */
    public CouponSelectEvent(String couponNumber, String couponVersion, String couponId) {
        this.couponNumber = couponNumber;
        this.couponVersion = couponVersion;
        this.couponId = couponId;
    }
}
