/*
 * Stand-in for com.jude.swipbackhelper.activity.SwipeBaseActivity, the swipe-back activity base in the
 * package of the SwipeBackHelper library (Jude95), which no registry serves: a page dragged from the
 * left edge past a third of the screen closes; onEdgeTouch() is called when a touch starts at the edge
 * and onScrollToClose() before the page closes.
 */
package com.jude.swipbackhelper.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 右滑返回的Activity基类：从屏幕左边缘向右拖动页面，拖过三分之一屏宽后松手即关闭页面
 */
public abstract class SwipeBaseActivity extends AppCompatActivity {

    /**
     * 左边缘的触发宽度(dp)
     */
    private static final int EDGE_SIZE_DP = 20;

    private float downX;
    private boolean edgeTouched;
    private boolean dragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts at the left edge can become a swipe.
                downX = ev.getRawX();
                dragging = false;
                edgeTouched = downX <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                if (edgeTouched) {
                    onEdgeTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!edgeTouched) {
                    break;
                }
                float dx = ev.getRawX() - downX;
                if (!dragging && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    // From here on the page follows the finger, and the children get a cancel.
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    edgeTouched = false;
                    float offset = ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getRawX() - downX : 0;
                    if (offset > content.getWidth() / 3f) {
                        closeBySwipe(content);
                    } else {
                        content.animate().translationX(0).setDuration(200).setListener(null).start();
                    }
                    return true;
                }
                edgeTouched = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 页面滑出屏幕后关闭
     */
    private void closeBySwipe(View content) {
        onScrollToClose();
        content.animate().translationX(content.getWidth()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(0, 0);
            }
        }).start();
    }

    /**
     * 手指按在屏幕左边缘，右滑可能开始
     */
    public void onEdgeTouch() {
    }

    /**
     * 右滑已过关闭距离，页面即将关闭
     */
    public void onScrollToClose() {
    }
}
