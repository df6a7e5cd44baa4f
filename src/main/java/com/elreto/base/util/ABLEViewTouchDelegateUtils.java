package com.elreto.base.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Describe：扩大控件的点击范围
 */
public class ABLEViewTouchDelegateUtils {

    /**
     * Lets the parent pass touches within the given margins (px) around the view on to it. The
     * parent is measured first, so this runs once the view is laid out.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
