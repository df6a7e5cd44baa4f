/*
 * Inflates a layout holding a select and a normal step marker into this FrameLayout, then shows
 * one of them at a time. Every constructor calls initView, and setSelect swaps which child is
 * visible.
 */
package com.ralnoto.base.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralnoto.base.R;

public class StepPointerView extends FrameLayout{

    private StepPointerSelectView select;

    private StepPointerNormalView normal;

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
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // returned view is this container and the lookups search its children.
        View view =  View.inflate(getContext(), R.layout.view_step_pointer,this);
        // The casts throw ClassCastException if the layout's ids resolve to other view types.
        select = (StepPointerSelectView)view.findViewById(R.id.select);
        normal = (StepPointerNormalView)view.findViewById(R.id.normal);
        // Starts in the unselected look. INVISIBLE rather than GONE keeps both children measured,
        // so toggling never changes the container's size.
        select.setVisibility(INVISIBLE);
    }

    /**
     * true shows the select marker and hides the normal one; false does the reverse.
     */
    public void setSelect(boolean value){
        if(value){
            select.setVisibility(VISIBLE);
            normal.setVisibility(INVISIBLE);
        }else{
            select.setVisibility(INVISIBLE);
            normal.setVisibility(VISIBLE);
        }
    }
}
