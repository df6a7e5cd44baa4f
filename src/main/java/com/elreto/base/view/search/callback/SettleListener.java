/*
 * A single-method callback; onSettle receives one boolean flag named isOpen.
 */
package com.elreto.base.view.search.callback;

public interface SettleListener {
    void onSettle(boolean isOpen);
}
