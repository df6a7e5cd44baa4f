/*
 * Pairs a type string with a product id and is Serializable. toString quotes both fields; for
 * example, type PRODUCT with id 7 prints MessageEvent{type='PRODUCT', productId='7'}.
 */
package com.elreto.base.event;

import java.io.Serializable;

public class MessageEvent implements Serializable {


    public String type;

    public String productId;

    public MessageEvent(String type, String productId) {
        this.type = type;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "type='" + type + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }

    /**
     * These constants are the intended values for type; the constructor does not check that type
     * is one of them.
     */
    public static final String PRODUCT = "PRODUCT";
    public static final String PRODUCT_LIST = "PRODUCT_LIST";


}
