/*
 * Stand-in for SwipeMenuListView 1.3 (baoyz; package com.baoyz.swipemenulistview, which no registry serves):
 * SwipeMenu, the buttons shown beside a row when it is swiped.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    /**
     * The context is dropped; the library's SwipeMenu keeps it for getContext.
     */
    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
