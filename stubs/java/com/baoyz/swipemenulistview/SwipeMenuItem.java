/*
 * Stand-in for SwipeMenuListView 1.3 (baoyz; package com.baoyz.swipemenulistview, which no registry serves):
 * SwipeMenuItem, one button of a row's menu: its background, width and icon.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * No title here; the library's items can also show text.
 */
public class SwipeMenuItem {

    Drawable background;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
