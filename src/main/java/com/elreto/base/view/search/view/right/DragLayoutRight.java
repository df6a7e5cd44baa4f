/*
 * A FrameLayout that slides its second child horizontally over its first, using a ViewDragHelper
 * both for finger drags and for the animated open() and close() calls. Touch events pass through
 * onInterceptTouchEvent and onTouchEvent into the helper, which calls the inner callback. The
 * callback clamps the drag view's left edge between -maxOffset and 0, lays the children out again,
 * and turns each new position into a percent, a DragStatus and listener calls. computeScroll keeps
 * settling animations running frame by frame, and maxOffset comes from the width in onSizeChanged.
 */
package com.elreto.base.view.search.view.right;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragLayoutRight extends FrameLayout {

    private ViewDragHelper dragHelper;
    /**
     * First child; it is put back at the origin whenever it is dragged, and its horizontal
     * movement is passed on to dragView.
     */
    private ViewGroup contentView;
    private ViewGroup dragView;
    private int contentWidth;
    private int contentHeight;
    private DragStatusListener statusListener;
    /**
     * 65% of the measured width, set in onSizeChanged and 0 until then; dragView's left edge stays
     * within -maxOffset..0.
     */
    private int maxOffset;
    /**
     * Derived from dragView's position in dispatchDragPercent, or forced through setStatus; it
     * also gates finger dragging in clampViewPositionHorizontal.
     */
    private DragStatus status = DragStatus.Close;
    ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int i) {
            Log.d("TAG", "tryCaptureView: " + view);
            // Any view under the finger may be captured, either child included; how far it moves
            // is decided by the clamp and position callbacks below.
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            // While status is Close every drag is pinned at left 0, so a finger cannot move either
            // child; the smooth close() slide or setStatus changes that.
            if (status == DragStatus.Close) {
                return 0;
            }

            // Only dragView is clamped here; contentView keeps the raw position, which
            // onViewPositionChanged undoes.
            return child == dragView ? clampOffset(left) : left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper claim horizontal drags that start over clickable
            // children; before onSizeChanged it is 0.
            return maxOffset;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            Log.d("TAG", "onViewCaptured: " + capturedChild);
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);

        }

        @Override
        public void onViewPositionChanged(View changedView, int left,
                                          int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            Log.d("onViewPositionChanged", "onViewPositionChanged: left: " + left + " dx: " + dx);
            // A dragged contentView's dx is applied to dragView instead, so dragging either child
            // moves dragView.
            if (changedView == contentView) {
                left = dragView.getLeft() + dx;
            }

            left = clampOffset(left);

            if (changedView == contentView) {
                // Resets contentView to the origin after the helper moved it, leaving only
                // dragView displaced.
                contentView.layout(0, 0, contentWidth + 0, contentHeight + 0);
                dragView.layout(left, 0, contentWidth + left, contentHeight + 0);
            }

            // Also runs for each frame of a smooth open() or close() slide, which is how those
            // animations update status and the listener.
            dispatchDragPercent(left);

            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.d("onViewReleased", "onViewReleased: xvel: " + xvel + " yvel: " + yvel);
            super.onViewReleased(releasedChild, xvel, yvel);
            // Example with maxOffset 650: released with no horizontal speed at -400, past -325,
            // this calls close() and slides to -650; at -100 it falls through to open() and slides
            // to 0. Any leftward speed closes and any rightward speed opens.
            if (xvel == 0 && dragView.getLeft() <= -maxOffset / 2.0f) {
                close();
                return;
            }
            if (xvel < 0) {
                close();
            } else {
                open();
            }

        }

    };

    public DragLayoutRight(Context context) {
        this(context, null);
    }

    public DragLayoutRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayoutRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances a slide started by smoothSlideViewTo by one step and requests another frame
        // until the helper reports it is finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public DragStatus getStatus() {
        return status;
    }

    /**
     * 布局最少两个儿子
     * 子View必须是两个ViewGroup
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            throw new IllegalStateException("布局至少有俩孩子. Your ViewGroup must have 2 children at least.");
        }
        if (!(getChildAt(0) instanceof ViewGroup) || !(getChildAt(1) instanceof ViewGroup)) {
            throw new IllegalArgumentException("子View必须是ViewGroup的子类. Your children must be an instance of ViewGroup");
        }

        // Child 0 becomes contentView and child 1 dragView; further children are not held in any
        // field.
        contentView = (ViewGroup) getChildAt(0);
        dragView = (ViewGroup) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentHeight = getMeasuredHeight();
        contentWidth = getMeasuredWidth();
        // Example: a measured width of 1000 gives maxOffset 650, so dragView travels between left
        // 0 and -650.
        maxOffset = (int) (contentWidth * 0.65f);
    }

    private int clampOffset(int left) {
        // Example with maxOffset 650: 20 becomes 0, -700 becomes -650 and -300 is returned
        // unchanged.
        if (left > 0) {
            return 0;
        }
        if (-left > maxOffset) {
            return -maxOffset;
        }
        return left;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions from the helper are printed and dropped, and every event is reported as
        // consumed so later events of the gesture keep arriving here.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //更新状态
    protected void dispatchDragPercent(int left) {
        // Example with maxOffset 650: left -325 gives 0.5 (Draging), -650 gives exactly 1 (Open)
        // and 0 gives 0 (Close). With maxOffset still 0 and left 0 the result is NaN, which maps
        // to Draging.
        float percent = (0 - left) * 1.0f / maxOffset;
        Log.d("TAG", "percent: " + percent);
        if (statusListener != null) {
            statusListener.onDrag(percent);
        }
        // onDrag fires on every call, but onOpen or onClose only when the status differs from the
        // previous one; a change into Draging calls neither.
        DragStatus tempStatus = status; //基于上次状态进行判断
        status = statusForPercent(percent);
        if (tempStatus != status) {
            if (status == DragStatus.Close) {
                if (statusListener != null) {
                    statusListener.onClose();
                }
            } else if (status == DragStatus.Open) {
                if (statusListener != null) {
                    statusListener.onOpen();
                }
            }
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean isSmooth) {
        // Target is left -maxOffset, the position dispatchDragPercent reports as percent 1 and
        // status Open.
        int finalLeft = -maxOffset;
        if (isSmooth) {
            if (dragHelper.smoothSlideViewTo(dragView, finalLeft, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Direct layout runs no drag callback, so status and the listener stay as they were.
            dragView.layout(finalLeft, 0, contentWidth + finalLeft, contentHeight + 0);
        }
    }

    private DragStatus statusForPercent(float percent) {
        // Exact float comparisons hold because clampOffset yields exactly 0 or -maxOffset at the
        // ends, giving percent 0 or maxOffset divided by itself.
        if (percent == 0) {
            return DragStatus.Close;
        } else if (percent == 1.0f) {
            return DragStatus.Open;
        } else {
            return DragStatus.Draging;
        }
    }


    public void open() {
        open(true);
    }

    public void open(boolean isSmooth) {
        // Target is left 0, the position dispatchDragPercent reports as percent 0 and status
        // Close.
        int finalLeft = 0;
        if (isSmooth) {
            if (dragHelper.smoothSlideViewTo(dragView, finalLeft, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // As with close(false), no status update or listener call happens on this path.
            dragView.layout(finalLeft, 0, contentWidth + finalLeft, contentHeight + 0);
        }
    }


    public void setDragStatusListener(DragStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public enum DragStatus {
        Close, Open, Draging
    }

    public interface DragStatusListener {
        void onOpen();

        void onClose();

        /**
         * 0为关闭状态，1为打开状态
         * @param percent
         */
        void onDrag(float percent);
    }

    /**
     * Replaces the tracked status without moving a view or calling the listener; leaving Close
     * this way unlocks finger drags.
     */
    public void setStatus(DragStatus status) {
        this.status = status;
    }
}
