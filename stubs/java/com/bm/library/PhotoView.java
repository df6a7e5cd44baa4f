/*
 * Stand-in for the bm PhotoView library (package com.bm.library, which no registry serves):
 * PhotoView, an ImageView that, once enable() is called, zooms with two fingers (1x to 4x),
 * toggles 1x / 2x on a double tap and is dragged when zoomed; and that can grow out of, or shrink
 * back into, the place another PhotoView had on the screen (animaFrom / animaTo with its Info).
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int DURATION = 300;
    private static final float MAX_SCALE = 4f;

    private boolean enabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() > 1f) {
                    setTranslationX(getTranslationX() - distanceX);
                    setTranslationY(getTranslationY() - distanceY);
                    return true;
                }
                return false;
            }
        });
    }

    /** Turns the zoom gestures on; they are off until then. */
    public void enable() {
        enabled = true;
    }

    private void zoomTo(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, a pager around the view must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
        }
        return true;
    }

    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Info(location[0], location[1], getWidth(), getHeight());
    }

    /** Grows from the place in info to where this view is. */
    public void animaFrom(final Info info) {
        post(new Runnable() {
            @Override
            public void run() {
                placeAt(info);
                animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(DURATION).start();
            }
        });
    }

    /** Shrinks from where this view is to the place in info, then puts the view back and runs onEnd. */
    public void animaTo(Info info, final Runnable onEnd) {
        Info here = getInfo();
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(ratio(info.width, here.width)).scaleY(ratio(info.height, here.height))
                .translationX(info.left - here.left).translationY(info.top - here.top)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setScaleX(1f);
                        setScaleY(1f);
                        setTranslationX(0);
                        setTranslationY(0);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }).start();
    }

    private void placeAt(Info info) {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0);
        setTranslationY(0);
        Info here = getInfo();
        setPivotX(0);
        setPivotY(0);
        setScaleX(ratio(info.width, here.width));
        setScaleY(ratio(info.height, here.height));
        setTranslationX(info.left - here.left);
        setTranslationY(info.top - here.top);
    }

    private static float ratio(int to, int from) {
        return from == 0 ? 1f : (float) to / from;
    }
}
