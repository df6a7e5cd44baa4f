/*
 * A ViewPager for product details that decides, while a finger moves, whether its parent may
 * intercept the gesture. ACTION_DOWN records the raw start point, and each ACTION_MOVE compares
 * the distance travelled from it. Every event then goes on to the normal ViewPager handling.
 */
package com.elreto.base.view.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProductDetailViewPager extends ViewPager {

    private int downY;
    private int downX;

    public ProductDetailViewPager(Context context) {
        super(context);
    }

    public ProductDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();

                //左右滑动
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY) - 500) {
                    //父窗口不拦截事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
