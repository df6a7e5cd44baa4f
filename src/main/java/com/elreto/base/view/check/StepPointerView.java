/*
 * A two-state step marker: the frame inflates its layout into itself, keeps the selected and
 * normal child views, and setSelect shows one of them while hiding the other. Every constructor
 * ends in initView, so both child references exist before any caller can toggle them.
 */
package com.elreto.base.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elreto.base.R;

/**
 * Step indicator that overlays a selected and a normal marker and shows one at a time. The
 * selected marker is the selected radio look (RadioButtonSelectStyleView), which draws the same
 * ring and dot.
 */
public class StepPointerView extends FrameLayout {

    private View select;

    private View normal;

    public StepPointerView(Context context) {
        super(context);
        initView();
    }

    public StepPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StepPointerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views to this frame and returns the frame
        // itself, so the lookups below search its new children.
        View view = View.inflate(getContext(), R.layout.view_step_pointer, this);
        select = view.findViewById(R.id.select);
        normal = view.findViewById(R.id.normal);
        // Starts unselected; INVISIBLE keeps both markers taking space so size does not change
        // when toggled.
        select.setVisibility(INVISIBLE);
    }

    /**
     * true shows the selected marker and hides the normal one, and false does the reverse.
     * Repeating the same value changes nothing.
     */
    public void setSelect(boolean value) {
        if (value) {
            select.setVisibility(VISIBLE);
            normal.setVisibility(INVISIBLE);
        } else {
            select.setVisibility(INVISIBLE);
            normal.setVisibility(VISIBLE);
        }
    }
}
