/*
 * Taps checkboxes with a synthetic down and up pair, then checks the checked state and the
 * listener's reports. SmoothCheckBox toggles on a tap and tells its listener, while
 * setCheckedNoListener changes the state silently; the checkbox inside SmoothCheckBoxView stays
 * unchecked when tapped.
 */
package com.elreto.base.view.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elreto.base.view.search.SmoothCheckBoxView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmoothCheckBoxTest {

    /**
     * Down and up at (5, 5), 50 ms apart, form a tap inside the view; idling the main looper then
     * runs the click handling that was posted.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tapTogglesAndReportsOnlySetCheckedNoListenerStaysQuiet() {
        Activity activity = activity();
        SmoothCheckBox box = new SmoothCheckBox(activity);
        FrameLayout root = new FrameLayout(activity);
        // 60 by 60, so the tap point (5, 5) lands inside the box.
        root.addView(box, new FrameLayout.LayoutParams(60, 60));
        activity.setContentView(root);
        final List<Boolean> reported = new ArrayList<>();
        box.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                reported.add(isChecked);
            }
        });

        tap(box);
        assertTrue(box.isChecked());
        tap(box);
        assertFalse(box.isChecked());
        // The cart and the lists restore a row's state this way without acting on it.
        box.setCheckedNoListener(true);
        assertTrue(box.isChecked());
        // The box is already checked by the line above, and the final list shows this call added
        // no report.
        box.setChecked(true, true);

        // Only the two taps reported: true, then false.
        assertEquals(List.of(true, false), reported);
    }

    @Test
    public void searchFactorBoxIgnoresItsOwnTaps() {
        Activity activity = activity();
        SmoothCheckBoxView view = new SmoothCheckBoxView(activity);
        activity.setContentView(view);

        // Tapping the inner checkbox leaves it unchecked.
        tap(view.checkBox);
        assertFalse(view.checkBox.isChecked());
    }
}
