/*
 * Single-method callback that receives the tapped product's id as a string.
 */
package com.elreto.base.listener;

/**
 * Told by the product list adapters which product was tapped, so the host opens its detail page.
 */
public interface FootViewListener {
    void toProductDetailUI(String productId);
}
