package com.elreto.base.event;

/**
 * Posted after a coupon was used by scan; the coupon list reloads on it.
 */
public class CouponListRefreshEvent {
}
