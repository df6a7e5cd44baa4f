/*
 * A single-method callback whose onOpen takes no arguments and returns nothing.
 */
package com.elreto.base.view.search.callback;

public interface OpenListener {
    void onOpen();
}
