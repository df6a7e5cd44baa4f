/*
 * Drives the launch flow through AppDriver: the privacy dialog, then the area choice dialog, then
 * arrival at HomeActivity. Each step is read from the dialog the driver reports as showing.
 * acceptPrivacy and areaChoices are the shared steps. areaChoices returns null until an
 * AlertDialog with a non-empty list shows, which lets tests both wait for the area dialog and tell
 * it apart from other alert dialogs. The server can be switched to errors to bring up the exit
 * dialog.
 */
package com.elreto.line.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "start": from the launcher to the home screen, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    @Test
    public void newUserAcceptsTermsPicksAnAreaAndArrivesHomeWithTheAppInfoStored() throws Exception {
        // The launcher screen is StartActivity, and the privacy dialog comes up on it.
        assertTrue(driver.launch() instanceof StartActivity);
        acceptPrivacy();

        assertTrue("the area dialog asks", driver.run(30000, () -> areaChoices() != null));
        pickFirst(areaChoices());

        assertTrue("home screen reached", driver.run(30000, () -> driver.current() instanceof HomeActivity));
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(RuntimeEnvironment.getApplication());
        // Once the start has finished, the stored app info lists HOME as its first module.
        assertEquals("HOME", appInfo.data.modules.get(0).type);
    }

    @Test
    public void backOnTheTermsKeepsThemAskingUntilTheyAreAnswered() throws Exception {
        driver.launch();
        assertTrue("privacy dialog shows", driver.run(5000, () -> driver.dialog() != null));
        // Pressing back must not skip the terms: the test still has to find a dialog and accept it
        // before the area dialog asks.
        driver.dialog().onBackPressed();
        acceptPrivacy();
        assertTrue("the area dialog asks", driver.run(30000, () -> areaChoices() != null));
    }

    @Test
    public void serverErrorShowsTheExitDialogAndRetryGoesOnOnceItServes() throws Exception {
        shop.answerErrors(true);
        driver.launch();
        acceptPrivacy();

        // An AlertDialog with a positive button but no area list is the exit dialog; the
        // areaChoices check tells it apart from the area dialog.
        assertTrue("exit dialog shows", driver.run(30000, () -> driver.dialog() instanceof AlertDialog
                && ((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && areaChoices() == null));
        AlertDialog exit = (AlertDialog) driver.dialog();
        // Its positive button shows the load_next text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_next),
                exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Errors are switched off before the retry click, so the requests made on retry succeed.
        shop.answerErrors(false);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the start goes on after retry", driver.run(30000, () -> areaChoices() != null));
    }

    private void acceptPrivacy() throws Exception {
        assertTrue("privacy dialog shows", driver.run(5000, () -> driver.dialog() != null));
        Dialog privacy = driver.dialog();
        CheckBox agree = privacy.findViewById(R.id.cb_privacy);
        assertNotNull(agree);
        agree.setChecked(true);
        privacy.findViewById(R.id.tv_confirm).performClick();
    }

    private ListView areaChoices() {
        Dialog dialog = driver.dialog();
        if (dialog instanceof AlertDialog) {
            ListView list = ((AlertDialog) dialog).getListView();
            // An empty list counts as no area dialog, so waits keep polling until the choices have
            // loaded.
            return list != null && list.getCount() > 0 ? list : null;
        }
        return null;
    }

    private static void pickFirst(ListView list) {
        // Clicks row 0, passing its laid-out child view and the item id at that position.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
    }
}
