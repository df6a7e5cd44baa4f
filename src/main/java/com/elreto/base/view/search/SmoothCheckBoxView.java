/*
 * Row view that inflates a layout holding a SmoothCheckBox and a title TextView, and exposes both
 * as public fields so callers can set the title and the checked state directly. Each of the three
 * constructors runs the same inflation.
 */
package com.elreto.base.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.view.check.SmoothCheckBox;

/**
 * @类名：SmoothCheckBoxView.java
 */
public class SmoothCheckBoxView extends RelativeLayout {

    public TextView titleView;
    public SmoothCheckBox checkBox;
    public SmoothCheckBoxView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_gridview_search_sommoth_checkbox,this);
        checkBox = findViewById(R.id.checkBox);
        // Made non-clickable so the box does not handle clicks of its own.
        checkBox.setClickable(false);
        titleView = findViewById(R.id.title_tv);
    }

    public SmoothCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SmoothCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
