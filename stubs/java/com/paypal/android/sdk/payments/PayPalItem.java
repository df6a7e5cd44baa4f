/*
 * Stand-in for the PayPal Android SDK 2.x class com.paypal.android.sdk.payments.PayPalItem:
 * one line of a payment (payment itself is a plain stand-in, see PaymentActivity).
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalItem implements Serializable {

    private final String name;
    private final Integer quantity;
    private final BigDecimal price;
    private final String currency;
    private final String sku;

    public PayPalItem(String name, Integer quantity, BigDecimal price, String currency, String sku) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.sku = sku;
    }

    /** Sum of price times quantity over the items. */
    public static BigDecimal getItemTotal(PayPalItem[] items) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayPalItem item : items) {
            total = total.add(item.price.multiply(BigDecimal.valueOf(item.quantity)));
        }
        return total;
    }
}
