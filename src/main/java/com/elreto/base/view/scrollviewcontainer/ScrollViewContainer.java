/*
 * Stacks its first two children as two pages one screen apart and lets a vertical drag move
 * between them: offsetY, kept between -viewHeight and 0, shifts both children in onLayout. Touch
 * listeners on the children record whether the top page is scrolled to its end or the bottom page
 * to its start, and dispatchTouchEvent drags the container only in those states. On release it
 * picks a target page, and ScrollTimer ticks drive the handler, which steps offsetY toward that
 * page and reports the page reached. The first onMeasure finds the children and sets the page
 * height that everything else uses.
 */
package com.elreto.base.view.scrollviewcontainer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elreto.base.util.ABLEStaticUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滑动切换 ScrollViewContainer
 */
public class ScrollViewContainer extends RelativeLayout {
    private View topView;
    private View bottomView;

    //滑动视图距离Y的距离
    private float offsetY;
    //手指滑动
    private VelocityTracker velocityTracker;
    /**
     * Y of the previous event in this gesture; each drag adds the difference since then to
     * offsetY.
     */
    private float lastY;
    /**
     * 0 while every MOVE of the gesture has dragged the container; a MOVE that cannot drag
     * increments it and a second finger sets it to -1, and either way dragging stays off until
     * ACTION_DOWN resets it.
     */
    private int moveCount;

    //容器自身宽高
    private int viewHeight;
    /**
     * viewHeight is the screen height minus the status bar, not the measured height, and is the
     * full travel between the two pages.
     */
    private int viewWidth;
    //onmeasure测量一次
    private boolean measured = false;
    //下一个滚到目标位置的状态
    private int scrollState = 2;
    /**
     * UP moves offsetY toward -viewHeight (bottom page), DOWN toward 0 (top page), and STOP makes
     * the next tick stop the timer.
     */
    public static final int STATE_UP = 0;//上滚
    public static final int STATE_DOWN = 1;//下滚
    public static final int STATE_STOP = 2;//停止
    //当前在第几页
    private int pageIndex = 0;
    /**
     * Set by the children's touch listeners inside super.dispatchTouchEvent, so a MOVE sees the
     * value left by the previous event.
     */
    private boolean atBottom;
    private boolean atTop;
    /**
     * Cleared the first time the bottom page is reached, by drag or by the timer.
     */
    boolean firstRun = true;
    public ScrollViewContainer(Context context) {
        super(context);
        initScroller();
    }

    /**
     * 滚动代理,按固定间隔向 handler 发送消息
     */
    class ScrollTimer {
        private Handler handler;
        private Timer timer;
        private TickTask task;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Any running task is cancelled first, so at most one tick stream runs; ticks start at
         * once and repeat every delayUntilCommand milliseconds.
         */
        public void start(long delayUntilCommand) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new TickTask(handler);
            // 这是毫秒数
            timer.schedule(task, 0, delayUntilCommand);
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        class TickTask extends TimerTask {
            private Handler handler;

            public TickTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread; the empty message moves the work to the handler's
                // thread, where views may be changed.
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 每次消息按滚动状态移动偏移量，到达某一页时停止
            if (offsetY == 0)
                ;
            else if (scrollState == STATE_UP) {
                // At 8.5 px per tick, going from -1000 to -1800 takes 95 ticks; the overshoot to
                // -1807.5 is clamped to exactly -viewHeight before the page is reported.
                offsetY -= 8.5;
                if (offsetY <= -viewHeight) {
                    offsetY = -viewHeight;
                    scrollState = STATE_STOP;
                    pageIndex = 1;
                    pageListener.onPageChanged(pageIndex);
                    if (firstRun) {
                        firstRun = false;
                    }
                }
            } else if (scrollState == STATE_DOWN) {
                offsetY += 8.5;
                if (offsetY >= 0) {
                    offsetY = 0;
                    scrollState = STATE_STOP;
                    pageIndex = 0;
                    pageListener.onPageChanged(pageIndex);
                }
            } else
                scroller.stop();
            // Every tick relayouts, so onLayout redraws both children at the new offset.
            requestLayout();
        }
    };

    private ScrollTimer scroller;

    private void initScroller() {
        scroller = new ScrollTimer(handler);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP://手指离开屏幕
                lastY = ev.getY();
                // 计算加速
                velocityTracker.addMovement(ev);
                // Units of 700 give pixels per 700 ms; a negative value means the finger moved up,
                // toward the bottom page.
                velocityTracker.computeCurrentVelocity(700);
                float velocity = velocityTracker.getYVelocity();
                // 停在两屏之间时，决定滚向哪一页
                if (offsetY != 0 && offsetY != -viewHeight) {
                    // 速度小于500时，判断偏移量，是否达到二分之一屏幕的偏移量，若已经达到继续向上或者向下滚动
                    // 若未达到返回原始页面
                    if (Math.abs(velocity) < 500) {
                        // With viewHeight 1800 the half is 900: offsetY -1000 carries on to the
                        // bottom page, while -700 returns to the top.
                        if (offsetY <= -viewHeight / 2)
                            scrollState = STATE_UP;
                        else if (offsetY > -viewHeight / 2)
                            scrollState = STATE_DOWN;
                    }
                    // 速度较快时按滑动方向滚动
                    else {
                        if (velocity < 0)
                            scrollState = STATE_UP;
                        else
                            scrollState = STATE_DOWN;
                    }
                    // Ticks every 2 ms until the handler reaches STATE_STOP; a release exactly on
                    // a page skips this block and needs no animation.
                    scroller.start(2);
                    try{
                        // Nulled after recycling so the next ACTION_DOWN obtains a fresh tracker.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN://手指点击屏幕,计算出手指第一次接触的坐标，求偏移量的初始参照点。
                if (velocityTracker == null) {
                    // 调用obtain()方法来创建或获取
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    //clear()清除跟踪的数据
                    velocityTracker.clear();
                }
                lastY = ev.getY();
                System.out.println("---ACTION_DOWN-mLastY------" + ev.getY());
                velocityTracker.addMovement(ev);
                // A new gesture turns container dragging back on.
                moveCount = 0;
                break;
            case MotionEvent.ACTION_MOVE://手指滑动屏幕
                velocityTracker.addMovement(ev);
                //只有在第一页滚到底部或第二页滚到顶部时才移动容器
                if (atBottom && pageIndex == 0 && moveCount == 0) {
                    // Dragging up gives a negative delta, so offsetY falls toward -viewHeight and
                    // is clamped at either page; past 8 px of travel the event reaching the
                    // children becomes CANCEL, so the top ScrollView stops scrolling with it.
                    offsetY += ev.getY() - lastY;
                    if (offsetY > 0) {
                        offsetY = 0;
                        pageIndex = 0;
                    } else if (offsetY < -viewHeight) {
                        offsetY = -viewHeight;
                        pageIndex = 1;
                        if (firstRun) {
                            firstRun = false;
                        }
                    }
                    //当滑动值大于规定值后不向下传递MOVE事件
                    if (offsetY < -8)
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                } else if (atTop && pageIndex == 1 && moveCount == 0) {
                    // Mirror of the branch above: with viewHeight 1800 the children get CANCEL
                    // once offsetY rises past -1792, that is after more than 8 px of downward
                    // drag.
                    offsetY += ev.getY() - lastY;
                    if (offsetY < -viewHeight) {
                        offsetY = -viewHeight;
                        pageIndex = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        pageIndex = 0;
                    }
                    //当滑动值大于规定值后不向下传递MOVE事件
                    if (offsetY > 8 - viewHeight)
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                } else
                    moveCount++;
                // Updated on every MOVE, so the next delta covers only the distance since this
                // event.
                lastY = ev.getY();
                requestLayout();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger turns dragging off for the rest of the gesture, since MOVE drags
                // only while moveCount is 0.
                moveCount = -1;
                break;
            default:
                break;
        }
        // Children still get every event, possibly rewritten to CANCEL above; returning true keeps
        // the whole gesture coming here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed by hand rather than by RelativeLayout rules: with offsetY -1800 and
        // an 1800 px top view, topView spans -1800 to 0 and bottomView starts at 0.
        topView.layout(0, (int) offsetY, viewWidth, (int) offsetY + topView.getMeasuredHeight());
        bottomView.layout(0, (int) offsetY + topView.getMeasuredHeight(), viewWidth, (int) offsetY + topView.getMeasuredHeight() + bottomView.getMeasuredHeight());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first pass reads the sizes and wires listeners; later measures keep these
        // values.
        if (!measured) {
            measured = true;
            // The context must be an Activity because of this cast.
            viewHeight = ABLEStaticUtils.getSysHeight((Activity)getContext())-ABLEStaticUtils.getStatusBarHeight(getContext());
            viewWidth = getMeasuredWidth();
            System.out.println("======onMeasure====mViewHeight======"+viewHeight);
            System.out.println("======onMeasure====mViewWidth======"+viewWidth);
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            // Both children must be ScrollViews, since each listener casts the touched view to
            // ScrollView.
            bottomView.setOnTouchListener(bottomTouchListener);
            topView.setOnTouchListener(topTouchListener);
        }
    }

    private View.OnTouchListener topTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView bottomScrollView = (ScrollView) v;
            Log.i("------getScrollY------", bottomScrollView.getScrollY() + "");
            // The top page is at its end when scrollY equals content height minus viewport height,
            // e.g. 2400 - 1800 = 600, and only while page 0 is shown.
            if (bottomScrollView.getScrollY() ==
                    (bottomScrollView.getChildAt(0).getMeasuredHeight() - bottomScrollView.getMeasuredHeight()) &&
                    pageIndex == 0) {
                atBottom = true;
            } else {
                atBottom = false;
            }
            if (topListener != null) {
                topListener.onScrolled(bottomScrollView.getScrollY());
            }
            // Returning false leaves the event to the ScrollView, so it still scrolls normally.
            return false;
        }
    };

    private View.OnTouchListener bottomTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView bottomScrollView = (ScrollView) v;
            // Being at scrollY 0 on page 1 is what lets a downward drag pull the top page back.
            if (bottomScrollView.getScrollY() == 0 &&
                    pageIndex == 1) {
                atTop = true;
            } else {
                atTop = false;
            }
            if (bottomListener != null) {
                bottomListener.onScrolled(bottomScrollView.getScrollY());
            }
            return false;
        }
    };

    public interface BottomScrollListener {
        /**
         * Receives the ScrollView's scrollY on each touch event it gets, not an index.
         */
        public void onScrolled(int index);
    }

    private BottomScrollListener bottomListener;

    public void setBottomScrollViewListener(BottomScrollListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public interface TopScrollListener {
        public void onScrolled(int index);
    }

    private TopScrollListener topListener;

    public void setTopScrollViewListener(TopScrollListener topListener) {
        this.topListener = topListener;
    }

    // pager改变监听器
    public interface PageChangeListener {
        /**
         * Receives 0 or 1 when the timer settles on a page; drags that reach a page edge do not
         * call it.
         */
        public void onPageChanged(int pageNumber);
    }

    private PageChangeListener pageListener;

    public void setChangePagerListener(PageChangeListener listener) {
        pageListener = listener;
    }

}
