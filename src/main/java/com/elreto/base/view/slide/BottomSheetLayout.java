/*
 * Drives a sheet's height by rewriting its layout params. Touches on the handle, and also on the
 * sheet when pass-through is off, resize it between minHeight and maxHeight. On release it
 * animates to the nearest height stop. The constructor applies the initial state's height at once
 * and installs one shared DragListener. runningAnimator is the single live animation: every new
 * drag or target cancels it first, and only the animator still held there may commit state and
 * report its end. callback is optional and is null-checked at every use.
 */
package com.elreto.base.view.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可上下拖动的底部面板：拖动把手(dragLayout)改变面板(sheet)的高度，松手后以动画停到最近的高度档位
 * (最小、中间、最大；中间高度不在最小与最大之间时不用)
 */
public class BottomSheetLayout {

    /**
     * Duration in milliseconds, used for both the height animator and the extra animator requested
     * from the callback.
     */
    private static final long ANIM_DURATION = 250;

    public enum State {
        MIN_HEIGHT, MID_HEIGHT, MAX_HEIGHT
    }

    private final View dragLayout;
    private final View sheet;
    private final int minHeight;
    private final int midHeight;
    private final int maxHeight;
    /**
     * Changes only when an animation finishes without being cancelled. During a drag it still
     * holds the last settled state.
     */
    private State state;
    private BottomSheetCallback callback;
    private Animator runningAnimator;

    private BottomSheetLayout(Builder builder) {
        dragLayout = builder.dragLayout;
        sheet = builder.sheet;
        minHeight = builder.minHeight;
        midHeight = builder.midHeight;
        maxHeight = builder.maxHeight;
        state = builder.initialState;
        // Applied directly, with no animation and no callback. If the sheet has no layout params
        // yet, setSheetHeight does nothing.
        setSheetHeight(heightOf(state));

        View.OnTouchListener dragListener = new DragListener();
        dragLayout.setOnTouchListener(dragListener);
        // Without pass-through the whole sheet drags, so its touches never reach its children.
        if (!builder.passThrough) {
            sheet.setOnTouchListener(dragListener);
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public State getState() {
        return state;
    }

    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * 以动画移到指定状态的高度
     */
    public void setState(State target) {
        animateTo(target);
    }

    /**
     * The middle stop counts only when it lies strictly between the other two. For example, min
     * 100, mid 100 and max 600 have no middle stop, and heightOf then maps MID_HEIGHT to
     * maxHeight.
     */
    private boolean hasMid() {
        return midHeight > minHeight && midHeight < maxHeight;
    }

    private int heightOf(State s) {
        switch (s) {
            case MIN_HEIGHT:
                return minHeight;
            case MID_HEIGHT:
                return hasMid() ? midHeight : maxHeight;
            default:
                return maxHeight;
        }
    }

    private float offsetOf(int position) {
        // The fraction of the range: with min 100 and max 600, a height of 350 gives 0.5. Equal
        // bounds return 1 instead of dividing by zero.
        return maxHeight == minHeight ? 1f : (position - minHeight) / (float) (maxHeight - minHeight);
    }

    private int currentHeight() {
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // Prefers the height set in the layout params, because a height set there may not be laid
        // out yet. Negative values such as MATCH_PARENT or WRAP_CONTENT fall back to the measured
        // height.
        return lp != null && lp.height >= 0 ? lp.height : sheet.getHeight();
    }

    private void setSheetHeight(int height) {
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Changing lp.height alone does not relayout; setLayoutParams is what requests the new
        // layout.
        lp.height = height;
        sheet.setLayoutParams(lp);
    }

    /**
     * 离当前高度最近的档位
     */
    private State nearestState(int height) {
        // Ties go to the earlier stop, because only a strictly smaller distance replaces it. With
        // min 100, max 600 and no middle stop, a height of 350 settles at MIN_HEIGHT.
        State nearest = State.MIN_HEIGHT;
        int best = Math.abs(height - minHeight);
        if (hasMid() && Math.abs(height - midHeight) < best) {
            nearest = State.MID_HEIGHT;
            best = Math.abs(height - midHeight);
        }
        if (Math.abs(height - maxHeight) < best) {
            nearest = State.MAX_HEIGHT;
        }
        return nearest;
    }

    private void cancelAnimation() {
        if (runningAnimator != null) {
            // The field is cleared before cancel because cancel fires onAnimationEnd. That
            // listener returns early when runningAnimator no longer holds its animator, so a
            // cancelled animation never sets state.
            Animator animator = runningAnimator;
            runningAnimator = null;
            animator.cancel();
        }
    }

    private void animateTo(final State target) {
        cancelAnimation();
        final int to = heightOf(target);
        // The start value is read from the sheet's current height, so an animation started
        // mid-drag or mid-animation continues from where the sheet is.
        final float toOffset = offsetOf(to);
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(currentHeight(), to);
        heightAnimator.setDuration(ANIM_DURATION);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the height, then reports the same position twice: first as
                // animation progress, then as a settling position change.
                int position = (int) animation.getAnimatedValue();
                setSheetHeight(position);
                if (callback != null) {
                    callback.onAnimationUpdate(position, offsetOf(position), heightAnimator);
                    callback.onPositionChanged(position, ViewDragHelper.STATE_SETTLING);
                }
            }
        });
        // The extra animator is built from the target height and offset. When it exists, both
        // animators play in an AnimatorSet, and that set is what gets listened to, started and
        // cancelled.
        Animator extra = callback != null ? callback.createAnimator(to, toOffset, ANIM_DURATION) : null;
        final Animator animator;
        if (extra != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnimator, extra);
            animator = set;
        } else {
            animator = heightAnimator;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    // Reports the target height and offset, not the starting ones, together with
                    // the combined animator.
                    callback.onAnimationStart(to, toOffset, animator);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation (a new drag or a new target) reports nothing.
                if (runningAnimator != animator) {
                    return;
                }
                runningAnimator = null;
                // This is the only place state changes after construction.
                state = target;
                if (callback != null) {
                    callback.onAnimationEnd(to, toOffset, animator);
                    callback.onStateChanged(target);
                }
            }
        });
        runningAnimator = animator;
        animator.start();
    }

    /**
     * One instance serves both the handle and the sheet, so both views share the down position and
     * the dragging flag.
     */
    private class DragListener implements View.OnTouchListener {
        private float downY;
        private int downHeight;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops a running settle, so the finger picks the sheet up at its
                    // current height.
                    cancelAnimation();
                    downY = event.getRawY();
                    downHeight = currentHeight();
                    dragging = false;
                    // The down must be consumed for this listener to receive the following move
                    // and up events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    // Within the touch slop the height stays put, so a tap does not jitter the
                    // sheet. Once past the slop, dragging stays on until the next down.
                    if (!dragging && Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Dragging up makes the sheet taller.
                        int height = Math.max(minHeight, Math.min(maxHeight, (int) (downHeight - dy)));
                        // Example: downHeight 300 and a 120-pixel upward move (dy -120) give 420,
                        // which is then clamped to minHeight and maxHeight.
                        setSheetHeight(height);
                        if (callback != null) {
                            callback.onPositionChanged(height, ViewDragHelper.STATE_DRAGGING);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release and cancel always settle, even after a tap that never passed the
                    // slop, by animating from the current height to the nearest stop.
                    animateTo(nearestState(currentHeight()));
                    return true;
            }
            // Other actions, such as extra pointers going down or up, are not consumed.
            return false;
        }
    }

    public static class Builder {
        private final ViewGroup dragLayout;
        private final LinearLayout sheet;
        private int minHeight;
        private int midHeight;
        private int maxHeight;
        private boolean passThrough;
        /**
         * The heights stay 0 until setHeights is called.
         */
        private State initialState = State.MIN_HEIGHT;

        /**
         * @param dragLayout 拖动把手
         * @param sheet      面板，其高度随拖动变化
         */
        public Builder(ViewGroup dragLayout, LinearLayout sheet) {
            this.dragLayout = dragLayout;
            this.sheet = sheet;
        }

        /**
         * 三个高度档位(像素)
         */
        public void setHeights(int minHeight, int midHeight, int maxHeight) {
            // Values are in pixels and stored as given. A midHeight outside minHeight and
            // maxHeight disables the middle stop instead of failing.
            this.minHeight = minHeight;
            this.midHeight = midHeight;
            this.maxHeight = maxHeight;
        }

        /**
         * true：只有把手可拖动，面板内的触摸交给面板里的控件；false：整个面板都可拖动
         */
        public void setPassThrough(boolean passThrough) {
            this.passThrough = passThrough;
        }

        public void setInitialState(State initialState) {
            this.initialState = initialState;
        }

        /**
         * Building applies the initial height and attaches the touch listeners immediately, so
         * both views must already exist.
         */
        public BottomSheetLayout build() {
            return new BottomSheetLayout(this);
        }
    }
}
