package com.elreto.base.event;

/**
 * Posted after a coupon was used by scan, for the product list to reload.
 */
public class ProductListRefreshEvent {
}
