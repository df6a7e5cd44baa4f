/*
 * Drives one timed run: each pass calls driver.run, shoots the current activity when its visible
 * texts differ from its last shot, and shoots then answers each dialog once so the app moves on.
 * Both maps compare by identity, so equal-looking activities or dialogs still count apart.
 */
package com.ralnoto.banbiqi;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralnoto.banbiqi.stub.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The README's start command (mvn test -Pstart): starts the program from its launcher with the
 * shop server stand-in serving, as a new user would (accepts the privacy terms, picks the first
 * area or language offered), and writes each screen and dialog it reaches as a PNG, with the
 * texts shown, to target/start (or -Dstart.output); a screen again each time its texts change, so
 * that its last PNG shows what arrived later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void run() throws Exception {
        ShopServer.get().start();
        File dir = new File(System.getProperty("start.output", "target/start")).getAbsoluteFile();
        AppDriver driver = new AppDriver().recordTo(dir);
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        Map<Activity, List<String>> shotTexts = new IdentityHashMap<>();
        driver.launch();
        // -Dstart.seconds=120 gives a 120000 ms run; the loop stops at the first check after that.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 60) * 1000;
        while (System.currentTimeMillis() < end) {
            driver.run(500, null);
            Activity activity = driver.current();
            if (activity != null) {
                // Only on an activity's first pass is there an extra run before its texts are
                // first read.
                if (!shotTexts.containsKey(activity)) {
                    driver.run(1500, null);
                }
                List<String> texts = AppDriver.texts(activity.getWindow().getDecorView());
                // put hands back the previous list, which is null for a new activity, so a new
                // activity or changed texts give a shot: [Loading] then [Loading, Shop] gives a
                // second one.
                if (!texts.equals(shotTexts.put(activity, texts))) {
                    driver.shoot(activity.getClass().getSimpleName(), activity);
                }
            }
            Dialog dialog = driver.dialog();
            // put gives null only the first time a dialog object is met, so each dialog is shot
            // and answered once even while it stays up.
            if (dialog != null && seen.put(dialog, true) == null) {
                driver.shoot("dialog", dialog);
                answer(dialog);
            }
        }
        System.out.println("Start run: screens and texts written to " + dir);
    }

    /** Answers a dialog as a new user would: agrees to the terms, picks the first entry. */
    private static void answer(Dialog dialog) {
        // The terms dialog is told apart by its checkbox; the return keeps it from being treated
        // as a list dialog.
        CheckBox agree = dialog.findViewById(R.id.cb_privacy);
        if (agree != null) {
            agree.setChecked(true);
            dialog.findViewById(R.id.tv_confirm).performClick();
            return;
        }
        if (dialog instanceof AlertDialog) {
            ListView list = ((AlertDialog) dialog).getListView();
            // Any other dialog is left as it is and stays counted in seen.
            if (list != null && list.getCount() > 0) {
                list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            }
        }
    }
}
