/*
 * Opens the zoomed-picture screen with three picture paths and index 2, the way its caller passes
 * them. It then checks the pager, the row of dots and the back button.
 */
package com.elreto.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.elreto.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomInImageActivityTest {

    @Test
    public void opensAtTheTappedPictureWithItsDotSelected() {
        // As the product detail screen opens it: the picture list and the tapped position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomInImageActivity.class)
                .putExtra("ImgPath", new String[]{"https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg"})
                .putExtra("currentIndex", 2);
        // setup() runs the lifecycle through resume, so the pager already has its adapter and
        // current item when it is read.
        ZoomInImageActivity screen = Robolectric.buildActivity(ZoomInImageActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.vp);
        LinearLayout dots = screen.findViewById(R.id.pointGroup);
        // One page per path: the array of three gives a count of 3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // One dot per picture, and only the dot at currentIndex 2 is selected.
        assertEquals(3, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(2).isSelected());

        // The back image finishes the screen.
        screen.findViewById(R.id.backIv).performClick();
        assertTrue(screen.isFinishing());
    }
}
