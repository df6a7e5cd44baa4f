/*
 * Receives parsed store locations, or null when parsing failed.
 */
package com.elreto.ui.main.fragment.store.mvp;

import com.elreto.ui.main.fragment.bean.StoresLocationBean;

public interface StoresLocationCallback {
    void onStoresLoaded(StoresLocationBean bean);
}
