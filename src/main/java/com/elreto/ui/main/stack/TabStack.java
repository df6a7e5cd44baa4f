/*
 * Back stack for one tab. The list starts with the root fragment at index 0, and the tab is
 * identified by tabId.
 */
package com.elreto.ui.main.stack;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabStack {

    public int tabId;

    public TabStack(int tabId, Fragment rootFragment) {
        this.tabId = tabId;
        fragments = new ArrayList<>();
        fragments.add(rootFragment);
    }

    public List<Fragment> fragments;
}
