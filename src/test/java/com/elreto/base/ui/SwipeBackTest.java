package com.elreto.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SwipeBackTest {

    public static class Screen extends ThemeSwipeBaseActivity {
        int edgeTouches;
        int scrollsToClose;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }

        @Override
        public void onEdgeTouch() {
            edgeTouches++;
        }

        @Override
        public void onScrollToClose() {
            scrollsToClose++;
        }
    }

    private static void swipe(Screen screen, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static Screen start() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void swipeFromLeftEdgePastAThirdClosesTheScreen() {
        Screen screen = start();
        swipe(screen, 5, 250);
        assertEquals(1, screen.edgeTouches);
        assertEquals(1, screen.scrollsToClose);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortSwipeSpringsBack() {
        Screen screen = start();
        swipe(screen, 5, 60);
        assertEquals(1, screen.edgeTouches);
        assertEquals(0, screen.scrollsToClose);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void swipeAwayFromTheEdgeDoesNothing() {
        Screen screen = start();
        swipe(screen, 100, 340);
        assertEquals(0, screen.edgeTouches);
        assertFalse(screen.isFinishing());
    }
}
