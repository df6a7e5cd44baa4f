/*
 * Puts the registration address field into a bare activity and opens its picker dialog. It then
 * taps the first entry of each level in turn. After each tap it polls the main looper until the
 * list's first item is neither the loading placeholder nor the previous level's first name. After
 * the fourth tap the dialog should close and the field should show the three names joined.
 */
package com.elreto.ui.member.view.rigisterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The address field of the registration form: its picker lists the regions from the shop server
 * level by level, and picking down to a level with nothing below fills the field with the names.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressViewV5Test {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Depth-first search of the view tree; returns the first ListView met, or null when there is
     * none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows a level from the server (not the placeholder nor the level before). */
    private static String awaitLevel(ListView list, String loading, String before) throws InterruptedException {
        // Polls every 20 ms for up to 20 s; idling the main looper runs the callbacks that the
        // network threads post with each level's data.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // An empty adapter means no level has arrived yet.
            if (list.getAdapter().getCount() > 0) {
                String first = list.getAdapter().getItem(0).toString();
                // With before null any non-placeholder item counts. Otherwise a level whose first
                // name equals the previous level's first name is not told apart from it.
                if (!first.equals(loading) && !first.equals(before)) {
                    return first;
                }
            }
        }
        throw new AssertionError("no new level arrived");
    }

    @Test
    public void pickingDownToTheLastLevelFillsTheField() throws Exception {
        // setup() runs the activity through create, start and resume, so the field gets a window
        // to show its dialog from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressViewV5 field = new AddressViewV5(activity);
        activity.setContentView(field);
        // The placeholder text is looked up from the language table, as the picker shows it.
        String loading = LanguageDaoUtils.getStrByFlag(activity, "loading");

        field.findViewById(R.id.address_view).performClick();
        // The picker is the newest dialog, as the click above just showed it.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = listIn(picker.getWindow().getDecorView());
        // the placeholder shown while the provinces load cannot be picked
        assertEquals(loading, list.getAdapter().getItem(0).toString());
        // Taps the placeholder; the wait below then takes the first level to arrive, with no
        // earlier level to compare against.
        list.performItemClick(null, 0, 0);

        String province = awaitLevel(list, loading, null);
        list.performItemClick(null, 0, 0);
        // Each level is compared with the one before, so a list still showing provinces is not
        // taken for cities.
        String city = awaitLevel(list, loading, province);
        list.performItemClick(null, 0, 0);
        String county = awaitLevel(list, loading, city);
        // The fourth tap is at the level with nothing below, which should close the picker.
        list.performItemClick(null, 0, 0);
        // Polls for up to 20 s until the dialog is gone; the assertion after it fails if it never
        // closes.
        for (long end = System.currentTimeMillis() + 20000; picker.isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        assertFalse(picker.isShowing());
        assertTrue(province.length() > 0 && city.length() > 0 && county.length() > 0);
        // The field shows the names joined with no separator: province, then city, then county.
        assertEquals(province + city + county, ((TextView) field.findViewById(R.id.address_et)).getText().toString());
    }
}
