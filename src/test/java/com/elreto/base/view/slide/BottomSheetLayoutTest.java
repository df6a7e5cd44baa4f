/*
 * Builds a BottomSheetLayout on a sheet with a 40-pixel handle, using heights 30, 0 and 300,
 * pass-through on and MAX_HEIGHT as the starting state. The callback records each state change and
 * each animation's end position. Tests move the sheet by setState or by dragging the handle, then
 * idle the main looper for a second so the animation finishes before the height and state are
 * read.
 */
package com.elreto.base.view.slide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetLayoutTest {

    private FrameLayout handle;
    private LinearLayout sheet;
    private BottomSheetLayout bottomSheet;
    /**
     * Positions reported by onAnimationEnd; states records onStateChanged.
     */
    private final List<Integer> ends = new ArrayList<>();
    private final List<BottomSheetLayout.State> states = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sheet = new LinearLayout(activity);
        handle = new FrameLayout(activity);
        sheet.addView(handle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        FrameLayout root = new FrameLayout(activity);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        // As the shop detail screen builds it: collapsed 30, no middle stop, expanded 300.
        BottomSheetLayout.Builder builder = new BottomSheetLayout.Builder(handle, sheet);
        builder.setHeights(30, 0, 300);
        builder.setPassThrough(true);
        // Starting at MAX_HEIGHT shows as a sheet height of 300 before anything animates.
        builder.setInitialState(BottomSheetLayout.State.MAX_HEIGHT);
        bottomSheet = builder.build();
        bottomSheet.setCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(BottomSheetLayout.State state) {
                states.add(state);
            }

            @Override
            public void onPositionChanged(int position, int dragState) {
            }

            @Override
            public Animator createAnimator(int position, float offset, long duration) {
                return null;
            }

            @Override
            public void onAnimationStart(int position, float offset, Animator animator) {
            }

            @Override
            public void onAnimationUpdate(int position, float offset, ValueAnimator valueAnimator) {
            }

            @Override
            public void onAnimationEnd(int position, float offset, Animator animator) {
                ends.add(position);
            }
        });
    }

    private void settle() {
        // One second of looper time, so a started animation runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void setStateAnimatesToThatHeight() {
        assertEquals(300, sheet.getLayoutParams().height);

        bottomSheet.setState(BottomSheetLayout.State.MIN_HEIGHT);
        settle();

        assertEquals(30, sheet.getLayoutParams().height);
        assertEquals(BottomSheetLayout.State.MIN_HEIGHT, bottomSheet.getState());
        // Exactly one animation ended, at the minimum height.
        assertEquals(List.of(bottomSheet.getMinHeight()), ends);
        assertEquals(List.of(BottomSheetLayout.State.MIN_HEIGHT), states);
    }

    @Test
    public void releasedDragSettlesAtTheNearestHeight() {
        bottomSheet.setState(BottomSheetLayout.State.MIN_HEIGHT);
        settle();

        // Dragged up by 200 to 230: nearer 300 than 30.
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 500 to y 300, 200 pixels upward. That takes the height from 30
        // to 230, which is 70 from 300 but 200 from 30.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
        settle();

        assertEquals(300, sheet.getLayoutParams().height);
        assertEquals(BottomSheetLayout.State.MAX_HEIGHT, bottomSheet.getState());
    }
}
