/*
 * Starts the app as a new user and checks that the home shell's tabs follow changes made
 * elsewhere. One test shows the ME2 tab first and then checks that the ME tab still builds its
 * order block and a full-width header. The other test switches the area from the settings and
 * checks two things: that the bottom bar relabels, and that the me page built before the switch
 * relabels too. Both tests reach pages through the private tap helper, which maps a module type to
 * its bar position.
 */
package com.elreto.line.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.ui.setting.SettingActivity;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home shell's tabs follow what changes under them: the me page's modules, shared by two
 * tabs, and a language switch in the settings. Walked from the launcher as a new user does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellFollowsTest {
    /**
     * JUnit builds a new instance of this class for each test, so each test also gets a new rule.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    /** Taps the bottom bar's tab of that module type and returns the tab's page. */
    private View tap(HomeActivity home, String type) throws Exception {
        // The module list in the stored app info has the same order as the bar, so the index of
        // the first module with a matching type is the child to tap. A type that is not in the
        // list runs the loop past the end, and List.get then throws.
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(RuntimeEnvironment.getApplication());
        int tab = 0;
        while (!type.equals(appInfo.data.modules.get(tab).type)) {
            tab++;
        }
        ((ViewGroup) home.findViewById(R.id.main_layoutGroup)).getChildAt(tab).findViewById(R.id.view_layout).performClick();
        // Gives the click half a second of driver time, with no condition, before the tab's stack
        // is read.
        driver.run(500, null);
        // The first fragment on a tab's stack is its root page; anything pushed later sits above
        // it.
        return home.fragmentSwitcher.tabStacks.get(tab).fragments.get(0).getView();
    }

    @Test
    public void theMemberTabKeepsItsOrderBlockAfterTheMeTabWasShown() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        // Showing ME2 first means the ME tab builds its page after the other tab has already used
        // the me page's modules.
        tap(home, "ME2");
        final RecyclerView memberRows = tap(home, "ME").findViewById(R.id.me_rv);

        // Waits up to five seconds for the order block's row to be bound into the RecyclerView.
        assertTrue("the order block shows", driver.run(5000, () -> memberRows.findViewById(R.id.my_order_layout) != null));
        // the login header above it spans the page
        assertEquals(memberRows.getWidth(), memberRows.getChildAt(0).getWidth());
    }

    @Test
    public void aLanguageSwitchInTheSettingsRelabelsTheBarAndTheMePage() throws Exception {
        final HomeActivity home = (HomeActivity) driver.startAsNewUser();
        final View mePage = tap(home, "ME2");
        // Before the switch, the bar holds the label checked here; after the switch that label
        // must be gone.
        assertTrue(AppDriver.texts(home.findViewById(R.id.main_layoutGroup)).contains("我的"));
        mePage.findViewById(R.id.myself_head_btn_setting).performClick();
        // Settings opens as its own activity, so the driver's current activity is polled rather
        // than read at once.
        assertTrue("settings open", driver.run(10000, () -> driver.current() instanceof SettingActivity));
        final Activity settings = driver.current();

        settings.findViewById(R.id.setting_select_language_layout).performClick();
        // Waits for a dialog whose list has exactly three areas; the third, at position 2, is
        // picked below.
        assertTrue("the areas are offered", driver.run(10000, () -> driver.dialog() instanceof AlertDialog
                && ((AlertDialog) driver.dialog()).getListView() != null
                && ((AlertDialog) driver.dialog()).getListView().getCount() == 3));
        ListView areas = ((AlertDialog) driver.dialog()).getListView();
        // "Hong Kong - English - HK$"
        areas.performItemClick(areas.getChildAt(2), 2, areas.getItemIdAtPosition(2));

        // Picking an area must finish the settings screen; this wait is given a longer limit than
        // the others.
        assertTrue("the settings close", driver.run(20000, settings::isFinishing));
        // The home activity and me page checked here are the ones captured before the switch, so
        // the new labels must reach views that already exist.
        assertTrue("the bar speaks English", driver.run(5000, () ->
                AppDriver.texts(home.findViewById(R.id.main_layoutGroup)).contains("Me")));
        assertFalse(AppDriver.texts(home.findViewById(R.id.main_layoutGroup)).contains("我的"));
        assertTrue("the me page's entries too", driver.run(5000, () ->
                AppDriver.texts(mePage.findViewById(R.id.myself_grid_view)).contains("My profile")));
    }
}
