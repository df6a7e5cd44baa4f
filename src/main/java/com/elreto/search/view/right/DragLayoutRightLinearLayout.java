/*
 * LinearLayout that uses normal touch handling while the linked DragLayoutRight is closed.
 * Otherwise, with the drawer Open or Draging, it takes every touch away from its children and
 * closes the drawer when the finger lifts.
 */
package com.elreto.search.view.right;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

//侧滑打开时拦截触摸事件，抬起时关闭侧滑
public class DragLayoutRightLinearLayout extends LinearLayout {
    private DragLayoutRight dragLayout;

    public DragLayoutRightLinearLayout(Context context) {//方便java代码灵活修改
        super(context);
    }

    public DragLayoutRightLinearLayout(Context context, AttributeSet attrs) {//方便我们通过xml来修改我的属性
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //打开的情况下，我们要决定拦截好
        //需要拦截
        if (dragLayout.getStatus() == DragLayoutRight.DragStatus.Close) {
            // 已经关闭
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout.getStatus() == DragLayoutRight.DragStatus.Close) {
            return super.onTouchEvent(event);
        }
        // Returning true below keeps the gesture coming here, so the ACTION_UP arrives and
        // triggers the animated close.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //彻底关闭就好
            dragLayout.close();
        }
        return true;
    }


    //要赋值
    public void setDraglayout(DragLayoutRight drawlayout) {
        // Must be set before the first touch, since both touch methods dereference it.
        this.dragLayout = drawlayout;
    }
}
