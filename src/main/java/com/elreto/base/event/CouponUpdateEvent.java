package com.elreto.base.event;

/**
 * Carries no data; the coupon list reloads on it.
 */
public class CouponUpdateEvent {
}
