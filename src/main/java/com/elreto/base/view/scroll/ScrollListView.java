/*
 * Overrides only the height measurement of ListView; the width and all list behaviour come from
 * ListView unchanged, and the three constructors just forward their arguments.
 */
package com.elreto.base.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按全部内容测量的 ListView，用于嵌套在 ScrollView 中
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the parent's height spec with AT_MOST 536870911 (Integer.MAX_VALUE >> 2, small
        // enough to leave MeasureSpec's two mode bits free) makes ListView size itself to the sum
        // of its item heights.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
