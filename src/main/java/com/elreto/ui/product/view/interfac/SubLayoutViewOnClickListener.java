package com.elreto.ui.product.view.interfac;

/**
 * Taps inside the product lists that a detail page shows under its product.
 */
public interface SubLayoutViewOnClickListener {

    /**
     * A product of the list was tapped.
     */
    void onItemClick(String productId);

    /**
     * The "more" tile at the end of the list was tapped.
     */
    void onMoreClick();
}
