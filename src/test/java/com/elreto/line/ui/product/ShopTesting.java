/*
 * Test helper shared by the shop screens' tests; its one step builds and sets up HomeActivity so
 * that later screens find it in place.
 */
package com.elreto.line.ui.product;

import com.elreto.line.ui.main.HomeActivity;

import org.robolectric.Robolectric;

/** Test support of the shop screens' tests. */
final class ShopTesting {
    private ShopTesting() {
    }

    /** Opens the home screen, which the product screens stand on (without it they restart the app). */
    static void openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
    }
}
