/*
 * A LinearLayout that handles touches normally while a linked DragLayoutRight is Close, and
 * otherwise intercepts and consumes every touch, calling the linked layout's open() when the
 * finger lifts. setDraglayout must be called before the first touch, because both touch methods
 * read the linked layout's status.
 */
package com.elreto.base.view.search.view.right;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DragLayoutRightLinearLayout extends LinearLayout {

    private DragLayoutRight dragLayout;

    public DragLayoutRightLinearLayout(Context context) {
        super(context);
    }

    public DragLayoutRightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLayout.getStatus() == DragLayoutRight.DragStatus.Close) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true; //消费掉
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout.getStatus() == DragLayoutRight.DragStatus.Close) {
            return super.onTouchEvent(event);
        } else {
            // Lifting the finger slides the linked drag view back to left 0; all other events of
            // the gesture are swallowed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
				dragLayout.open();
            }
            return true;
        }
    }

	public void setDraglayout(DragLayoutRight dragLayout) {
		this.dragLayout = dragLayout;
	}
}
