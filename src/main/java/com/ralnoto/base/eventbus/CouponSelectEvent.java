/*
 * Carries a single barcode string, set at construction and read-only afterwards.
 */
package com.ralnoto.base.eventbus;

public class CouponSelectEvent {

    private String barcode;

    public CouponSelectEvent(String barcode) {

        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
