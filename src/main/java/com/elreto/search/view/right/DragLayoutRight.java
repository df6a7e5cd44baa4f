/*
 * Right-side drag drawer in which a front panel slides left over a behind panel by up to 65% of
 * the layout's width. ViewDragHelper receives both intercepted and raw touches. Its callback
 * clamps the front panel between 0 and minus the drag range, keeps the behind panel fixed, and
 * reports each new position to onDragPositionChanged. That method turns the position into a
 * fraction and a Close/Open/Draging status for the listener. A release velocity or open()/close()
 * starts a settle animation that computeScroll drives frame by frame, and dragging works only once
 * inflation has set the children and the size is known.
 */
package com.elreto.search.view.right;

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

    /**
     * Created in the constructor with dragCallback; every drag, settle and touch decision goes
     * through it.
     */
    private ViewDragHelper dragHelper;
    /**
     * Farthest the front panel may move left, set in onSizeChanged and zero until then; for
     * example, width 1000 gives 650.
     */
    private int dragRange;
    private ViewGroup behindView;
    private ViewGroup frontView;
    private int width;
    private int height;

    //侧滑3个状态
    public enum DragStatus {
        Close, Open, Draging
    }

    /**
     * Changed only by onDragPositionChanged and setStatus; clampViewPositionHorizontal reads it to
     * pin views while closed.
     */
    private DragStatus status = DragStatus.Close;

    private DragStatusListener statusListener;

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor passes it to ViewDragHelper.create.
     */
    ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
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
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            //在这里我们需要拉住另外一个哥们 同时执行动画效果
            Log.d("onViewPositionChanged", "onViewPositionChanged: left: " + left + " dx: " + dx);
            int newLeft = left;
            // When the behind panel is dragged, its dx is applied to the front panel's current
            // left instead.
            if (changedView == behindView) {
                //让前面的View也一起动
                newLeft = frontView.getLeft() + dx;
            }

            // Clamped again so the fraction stays within 0..1, since a behind-panel drag is not
            // clamped by the helper; with range 650, front at -600 and dx -100 gives -700, which
            // becomes -650.
            newLeft = clampLeft(newLeft);
            //执行伴随动画
            if (changedView == behindView) {
                // Laid back at 0 so the behind panel never shifts, even while it is the captured
                // view.
                behindView.layout(0, 0, 0 + width, 0 + height);
                //修复frontView的位置
                frontView.layout(newLeft, 0, newLeft + width, 0 + height);
            }
            //计算百分比
            onDragPositionChanged(newLeft);
            //当我们调用了layout的时候，伴随着Invalidate()
            invalidate();
        }

        //    dx  dy 是相对的当前值 与上次被移动的这个方法被调用的时候的位置做差值


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.d("onViewReleased", "onViewReleased: xvel: " + xvel + " yvel: " + yvel);
            super.onViewReleased(releasedChild, xvel, yvel);
            // A still release opens only past half the range (range 650 needs left at -325 or
            // further); any leftward fling opens, and a rightward fling or a still release short
            // of half closes.
            if (xvel == 0 && frontView.getLeft() <= -(dragRange / 2.0f)) {
                open();
            } else if (xvel < 0) {
                //向左滑动时打开
                open();
            } else {
                //否则关闭
                close();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragRange;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // While closed, the captured child is pinned at 0, so a drag from Close moves nothing;
            // opening from there comes from a leftward release in onViewReleased or from open().
            if (status == DragStatus.Close) {
                //关闭状态，先不给捕获
                return 0;
            }
            //只限制前面View的边界
            return child == frontView ? clampLeft(left) : left;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.d("TAG", "tryCaptureView: " + child);
            // Any child can be captured, including the behind panel.
            return true;
        }
    };


    /**
     * Keeps a left edge within [-dragRange, 0]: 30 becomes 0, and -800 with range 650 becomes
     * -650.
     */
    private int clampLeft(int left) {
        int newLeft = left;
        if (newLeft > 0) {
            //不能超过起始位置
            newLeft = 0;
        } else if (-newLeft > dragRange) {
            //不能超过拖拽范围
            newLeft = -dragRange;
        }
        return newLeft;
    }

    //created from Java code
    public DragLayoutRight(Context context) {
        this(context, null);
    }

    //declared in layout file
    public DragLayoutRight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayoutRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this, dragCallback);
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the settling view one step and returns true while it has not yet
        // reached its target.
        if (dragHelper.continueSettling(true)) {
            //需要向invalidate那样继续刷新，不然动画就不会继续进行了
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    public DragStatus getStatus() {
        return status;
    }

    @Override
    protected void onFinishInflate() { //布局inflater完成时候调用
        super.onFinishInflate();
        //至少要有2个孩子，少于2个则报错
        if (getChildCount() < 2) {
            throw new IllegalStateException("布局至少有俩孩子. Your ViewGroup must have 2 children at least.");
        }
        //子View必须是ViewGroup的子类
        if (!(getChildAt(0) instanceof ViewGroup)
                || !(getChildAt(1) instanceof ViewGroup)) {
            throw new IllegalArgumentException("子View必须是ViewGroup的子类. Your children must be an instance of ViewGroup");
        }

        // Only the first two children take part: index 0 stays behind and index 1 slides.
        behindView = (ViewGroup) getChildAt(0);
        frontView = (ViewGroup) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //把事件给ViewDragHelper自行判断处理即可
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is used rather than w and h; the cast truncates, so width 1001 gives
        // range 650.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        dragRange = (int) (width * 0.65f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //可能存在异常
        try {
            // Exceptions from ViewDragHelper are printed and dropped, and true is returned
            // regardless, so this layout consumes every gesture that reaches it.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * @param newLeft 前面View的左边位置，打开比例为占拖拽范围的百分比0.0~1.0
     */
    protected void onDragPositionChanged(int newLeft) {//左侧状态的改变
        // The front panel's left edge, negated and divided by the range: -325 of 650 gives 0.5.
        float fraction = (0 - newLeft) * 1.0f / dragRange;
        Log.d("TAG", "percent: " + fraction);
        if (statusListener != null) {
            // Called on every position change, not only when the status changes.
            statusListener.onDrag(fraction);
        }

        DragStatus lastStatus = status;
        status = resolveStatus(fraction);
        // The listener hears only entries into Close or Open; entering Draging calls nothing.
        if (status != lastStatus) {
            //打开变了
            if (status == DragStatus.Close) {
                //当前应该关闭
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

    public void setDragStatusListener(DragStatusListener listener) {
        this.statusListener = listener;
    }

    private DragStatus resolveStatus(float percent) {
        // Exact comparison holds because clamping yields exactly 0 or -dragRange at the ends,
        // which give fractions of exactly 0 and 1.
        if (percent == 0) {
            return DragStatus.Close;
        } else if (percent == 1) {
            return DragStatus.Open;
        }
        return DragStatus.Draging;
    }

    /**
     * Sets the field only; no view moves and no listener is called.
     */
    public void setStatus(DragStatus status) {
        this.status = status;
    }

    public void open() {
        setOpen(true);
    }

    public void setOpen(boolean isSmooth) {
        // Fully open means the front panel's left edge sits at -dragRange.
        int finalLeft = -dragRange;

        // The smooth path moves the front panel through ViewDragHelper, so the callback updates
        // status and listener; the immediate layout path bypasses the callback and leaves them as
        // they were.
        if (isSmooth) {//要不要做动画
            //平滑过渡的动画
            if (dragHelper.smoothSlideViewTo(frontView, finalLeft, 0)) {
                //需要向invalidate那样继续刷新，不然动画就不会继续进行了
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            //移动到指定的位置
            frontView.layout(finalLeft, 0, finalLeft + width, 0 + height);
        }
    }

    public void close() {
        setClosed(true);
    }

    public void setClosed(boolean isSmooth) {
        int finalLeft = 0;
        if (isSmooth) {
            //使用弹性动画移动
            if (dragHelper.smoothSlideViewTo(frontView, finalLeft, 0)) {
                //需要向invalidate那样继续刷新，不然动画就不会继续进行了
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            //移动到指定的位置
            frontView.layout(finalLeft, 0, finalLeft + width, 0 + height);
        }
    }

    public interface DragStatusListener {
        void onClose();

        void onOpen();

        void onDrag(float percent);
    }
}
