/*
 * Wraps a single product id string, set through the constructor.
 */
package com.elreto.base.model;

public class LogisticsBody {
    public LogisticsBody(String productId) {
        this.productId = productId;
    }
    public String productId;
}
