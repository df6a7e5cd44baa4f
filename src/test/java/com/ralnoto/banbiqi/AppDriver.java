/*
 * Plays the system for the app under Robolectric. Activities are built with Robolectric
 * controllers kept in a list that serves as the back stack. current() reads the newest entry that
 * isn't finishing. run() is the main loop: each step sets the clock, idles the main looper, starts
 * the services and activities the app requested, and destroys finished screens until a condition
 * holds. A daemon thread keeps the framework's clock at wall time except inside a step. Static app
 * state is cleared when a driver is made, and pending requests are cancelled with endProcess;
 * screen recording does nothing until recordTo is called.
 */
package com.ralnoto.banbiqi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendEmailInputCodeActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.line.ui.member.information.send.SendPhoneInputCodeActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.ui.member.profile2.CaptchaHelper;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test support: plays the part of the Android system for the app under Robolectric. It launches
 * the manifest's launcher activity, runs the services and activities that the app starts, lets
 * the main looper run while the app's network threads work, and can write each screen as a PNG
 * with the texts it shows.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in start order; start pushes onto the end, and destroyFinished removes finished
     * ones.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** What the app asked other apps for (a system screen, an installer), in order. */
    public final List<Intent> intentsForOtherApps = new ArrayList<>();
    /**
     * Null until recordTo; shoot returns at once while it is null.
     */
    private File out;
    /**
     * Opened with auto-flush, so each line reaches the file even if the test fails later.
     */
    private PrintWriter texts;
    /**
     * Counts shots across all names, so files are numbered 01, 02, and so on in the order taken.
     */
    private int shots;
    /**
     * Whether {@link #run} is in a step: the clock then stands still, for the looper runs messages
     * while any is due, and a moving clock keeps making one due (an animation's next frame).
     */
    private static volatile boolean running;

    static {
        // The framework's clock (SystemClock, and System.currentTimeMillis in the framework's
        // code), which Robolectric starts at 1970 and moves only when told, follows the wall clock
        // as a device's does.
        Thread clock = new Thread(() -> {
            // Loops until interrupted; as a daemon thread it does not keep the test JVM alive.
            while (true) {
                if (!running) {
                    // Skipped while run is in a step, so the looper sees one fixed time for the
                    // whole step.
                    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "wall clock");
        clock.setDaemon(true);
        // Started once, when the class loads; running is static, so every driver shares this one
        // clock thread.
        clock.start();
    }

    /** Each driver stands for a new process of the app: see {@link #newProcess()}. */
    public AppDriver() {
        // Runs on each construction, so creating the driver is what clears the statics of earlier
        // tests.
        newProcess();
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next, where a device would
     * start a new process: forget what the app keeps in them (cached preferences and app info,
     * EventBus subscribers of earlier tests' screens).
     */
    public static void newProcess() {
        // Every named class and field must exist; forget fails the test with an AssertionError
        // otherwise.
        forget("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        forget("com.elreto.base.util.BaseCacheUtil", "sp", null);
        forget("com.elreto.base.util.AppInfoUtils", "logoBeanV5", null);
        forget("com.elreto.base.util.AppInfoUtils", "btnColor", null);
        forget("com.elreto.base.util.MeFragmentModuleUtils", "meModuleV5", null);
        forget("com.elreto.base.util.HomeFragmentLayoutDataUtils", "layoutDataBean", null);
        forget("com.elreto.base.util.RegisterUtlis", "share", null);
        forget("com.elreto.base.util.MemberInfoUtilsV5", "share", null);
        forget("com.elreto.base.util.MemberInfoUtilsV5", "memberId", "");
        forget("com.elreto.base.util.MemberInfoUtilsV5", "memberInfoBeanV6", null);
        forget("com.elreto.base.request.RequestManager", "instance", null);
        forget("com.elreto.ui.main.ABLEHomeActivity", "currentInstance", null);
        forget("com.elreto.base.util.dialog.DiaLogUtils", "progressDialog", null);
        forget("com.elreto.base.util.dialog.DiaLogUtils", "hintDialog", null);
        forget("com.elreto.base.util.ABLEToastUtils", "toast", null);
        forget("org.altbeacon.beacon.BeaconManager", "instance", null);
        // Its paths, which name the storage folders of the test that used it first.
        forget("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
    }

    /**
     * The test's process ends: the requests still on their way are cancelled, so that no answer
     * comes to the next test's main looper, where its screens and dialogs are gone.
     */
    public static void endProcess() {
        // Reads the request manager's private singleton; when none was created there are no
        // requests to cancel.
        try {
            java.lang.reflect.Field instance = RequestManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager != null) {
                java.lang.reflect.Field queue = RequestManager.class.getDeclaredField("queue");
                queue.setAccessible(true);
                ((com.android.volley.RequestQueue) queue.get(manager)).cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test rather than leaving requests alive.
            throw new AssertionError(e);
        }
    }

    /**
     * Sets a static field by reflection; a null value clears a cached singleton so it is built
     * again on next use.
     */
    private static void forget(String type, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens go to {@code dir} as NN-name.png, their texts to dir/texts.txt. */
    public AppDriver recordTo(File dir) throws IOException {
        // mkdirs's result is not checked; a folder that cannot be made shows up as a failure when
        // texts.txt is opened.
        dir.mkdirs();
        out = dir;
        texts = new PrintWriter(new FileOutputStream(new File(dir, "texts.txt")), true);
        return this;
    }

    /** Starts the activity that the manifest declares as MAIN/LAUNCHER, as the launcher would. */
    public Activity launch() throws Exception {
        // Returns null when the manifest has no MAIN/LAUNCHER activity, which is turned into a
        // failure below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        return start(intent);
    }

    /** From the launcher to the home screen as a new user: accepts the terms, picks the first area. */
    public Activity startAsNewUser() throws Exception {
        launch();
        // Waits up to 30 s, and uses shown() rather than dialog() so a late dialog from another
        // request on top does not hide the terms.
        assertTrue("privacy terms", run(30000, () -> shown(d -> d.findViewById(R.id.cb_privacy) != null) != null));
        Dialog privacy = shown(d -> d.findViewById(R.id.cb_privacy) != null);
        ((CheckBox) privacy.findViewById(R.id.cb_privacy)).setChecked(true);
        privacy.findViewById(R.id.tv_confirm).performClick();
        // The area choice is recognised as an AlertDialog whose list already has entries, not by
        // title.
        java.util.function.Predicate<Dialog> areaChoice = d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null
                && ((AlertDialog) d).getListView().getCount() > 0;
        assertTrue("area choice", run(30000, () -> shown(areaChoice) != null));
        ListView areas = ((AlertDialog) shown(areaChoice)).getListView();
        // Passes the first child view and its item id, as a real tap on the first row would.
        areas.performItemClick(areas.getChildAt(0), 0, areas.getItemIdAtPosition(0));
        // The home shell may take several screens to reach; run starts each one the app asks for.
        assertTrue("home screen", run(30000, () -> current() instanceof com.elreto.line.ui.main.HomeActivity));
        return current();
    }

    /** Logs the member in through the me tab's login button and the login screen, back on the home shell. */
    public void logIn(HomeActivity home, String name, String password) throws Exception {
        // The me tab is found by its module key, so the tap works wherever that tab sits in the
        // bottom bar.
        openTab(home, ModuleNavigator.indexOfModule(home, "ME2")).getView().findViewById(R.id.myself_head_btn_login).performClick();
        assertTrue("login screen", run(20000, () -> current() instanceof LoginActivity));
        Activity login = current();
        ((EditText) login.findViewById(R.id.login_edit_email)).setText(name);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText(password);
        login.findViewById(R.id.login_button_login).performClick();
        // Back on the same home instance: the login screen must finish, and run's destroyFinished
        // removes it so current() returns home.
        assertTrue("logged in", run(20000, () -> current() == home));
    }

    /**
     * On the e-mail or phone form that is opening: types {@code value} and the picture's code, then
     * the code sent to it; returns the screen where that code went.
     */
    public Activity sendCode(String value, String code) throws Exception {
        // Any value with an '@' is taken as an e-mail address; all others go to the phone form.
        boolean email = value.contains("@");
        Activity form = reach(email ? SendEmailActivity.class : SendPhoneActivity.class);
        ((EditText) form.findViewById(email ? R.id.email_et : R.id.phone_et)).setText(value);
        ((EditText) form.findViewById(R.id.verification_code)).setText(CaptchaHelper.getInstance(form).getCode());
        form.findViewById(R.id.btn_ok).performClick();
        Activity codeScreen = reach(email ? SendEmailInputCodeActivity.class : SendPhoneInputCodeActivity.class);
        ((EditText) codeScreen.findViewById(R.id.code_et)).setText(code);
        codeScreen.findViewById(R.id.btn_ok).performClick();
        return codeScreen;
    }

    /** Taps the visible view under {@code root} that shows the text (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        // Searches depth-first over visible views only and matches the exact text.
        View view = find(root, text);
        assertTrue("nothing shows " + text, view != null);
        // Climbs to the nearest clickable ancestor; if there is none, the outermost view reached
        // is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        // Intents without a component are only recorded, and start returns null for them.
        if (intent.getComponent() == null) {
            // An intent for another app (a system screen, a browser): nothing of the app's to start.
            intentsForOtherApps.add(intent);
            return null;
        }
        // Null when the manifest has no such activity; the singleTask search is then skipped and a
        // new instance is built.
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        // Searches the stack from the top down, so the newest matching instance is reused.
        for (int i = activities.size() - 1; info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
            ActivityController<? extends Activity> existing = activities.get(i);
            if (existing.get().getClass().getName().equals(info.name) && !existing.get().isFinishing()) {
                // A singleTask screen has one instance: the screens above it close, and it gets the intent.
                for (ActivityController<? extends Activity> above : activities.subList(i + 1, activities.size())) {
                    // The screens above are finished first, then destroyed and removed, so the
                    // reused screen is on top when it gets the intent.
                    above.get().finish();
                }
                destroyFinished();
                existing.newIntent(intent);
                // Done after newIntent, so the process importance follows the screen now on top.
                onTop(intent.getComponent());
                return existing.get();
            }
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the screen visible, so it is
        // fully shown when returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Only reached with a component set, so onTop always gets a screen name.
        onTop(intent.getComponent());
        return controller.get();
    }

    /** Lets the app run until the condition holds (20 s at most), else fails. */
    public void until(Condition condition) throws Exception {
        // Fails after 20 s; the condition is tested after every step of run.
        assertTrue("timed out", run(20000, condition));
    }

    /** Lets the app run until a screen of that type is on top (20 s at most), and returns it. */
    public <T extends Activity> T reach(Class<? extends T> type) throws Exception {
        // Fails naming the screen type when it never comes to the top.
        assertTrue(type.getSimpleName() + " reached", run(20000, () -> type.isInstance(current())));
        return type.cast(current());
    }

    /** Taps the home shell's bottom-bar item of the tab and returns the tab's page once it shows. */
    public Fragment openTab(HomeActivity home, int tab) throws Exception {
        ((ViewGroup) home.findViewById(com.elreto.ui.main.R.id.main_layoutGroup)).getChildAt(tab)
                .findViewById(com.elreto.ui.main.R.id.view_layout).performClick();
        // The tab's first page is read before it shows; the wait below checks that its view has
        // been created.
        Fragment page = home.fragmentSwitcher.tabStacks.get(tab).fragments.get(0);
        assertTrue("tab " + tab + " shows", run(5000, () -> page.getView() != null));
        return page;
    }

    /** Sets the app's process as a device has it: in the foreground while the screen on top is the app's. */
    public void onTop(ComponentName screen) {
        // The shadow activity manager is given a single process entry for the app, replacing any
        // earlier one.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, null);
        // Foreground when the screen belongs to the app's own package, else service importance.
        process.importance = app.getPackageName().equals(screen.getPackageName())
                ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The activity on top. */
    public Activity current() {
        // Walks down from the newest entry, skipping screens that are finishing or destroyed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        // When every screen is finishing the newest one is returned anyway; with no screens at
        // all, null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The newest dialog that is showing, or null. */
    public Dialog dialog() {
        // Only the newest dialog is checked; if it has been dismissed this returns null even when
        // an older one still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The newest showing dialog that matches, or null: a late answer to an earlier test's request
     * may put its own dialog on top.
     */
    public Dialog shown(java.util.function.Predicate<Dialog> matches) {
        // Searches every dialog shown so far, newest first, keeping only those that still show.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && matches.test(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Lets the app run for up to {@code millis}: the main looper, the services and activities it
     * starts. Stops early once {@code until} holds.
     */
    public boolean run(long millis, Condition until) throws Exception {
        // The deadline is on the wall clock, so time spent inside steps counts against it.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each step runs the messages due at the wall clock's time, as on a device.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            running = true;
            boolean moved;
            try {
                // Runs every message due at the set time, including ones posted back from network
                // threads.
                shadowOf(Looper.getMainLooper()).idle();
                moved = startRequested();
                destroyFinished();
            } finally {
                // Reset in finally, so the clock resumes even when a step throws.
                running = false;
            }
            // The condition is tested only after a step, so even a condition already true costs
            // one step.
            if (until != null && until.holds()) {
                return true;
            }
            // At least one step always runs, even with millis of 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Sleeps 20 ms only when nothing was started; after a start the next step follows at
            // once, as the new screen may have posted work.
            if (!moved) {
                Thread.sleep(20);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean startRequested() throws Exception {
        boolean moved = false;
        Intent service;
        // Drains every service the app asked to start; each one gets a new instance.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            // Each service is created and then given one start command, with flags 0 and start id
            // 1.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
            moved = true;
        }
        Intent activity;
        // Intents meant for other apps also come through here and are recorded by start.
        while ((activity = nextStartedActivity()) != null) {
            start(activity);
            moved = true;
        }
        return moved;
    }

    /** Destroys the screens that have finished, as the system does, and takes them off the stack. */
    private void destroyFinished() {
        // Iterates over a copy, as entries are removed from the list inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                // Goes through pause, stop and destroy in the order the system uses for a
                // finishing screen.
                controller.pause().stop().destroy();
                activities.remove(controller);
            }
        }
    }

    private Intent nextStartedActivity() {
        // Starts requested through the application come first, then those of each screen in stack
        // order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            return intent;
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            intent = shadowOf(controller.get()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /** Writes the view tree under {@code root} as NN-name.png, and its texts. */
    public void shoot(String name, View root) throws IOException {
        // Without recordTo this does nothing, not even the shot count moves.
        if (out == null) {
            return;
        }
        // For example, the third shot named "cart" becomes 03-cart.png.
        String file = String.format("%02d-%s.png", ++shots, name);
        // A view not yet laid out has no size: it gets no PNG, but its texts are still listed
        // under the file name.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, file))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        texts.println("== " + file);
        for (String text : texts(root)) {
            texts.println(text);
        }
    }

    public void shoot(String name, Activity activity) throws IOException {
        shoot(name, activity.getWindow().getDecorView());
    }

    public void shoot(String name, Dialog dialog) throws IOException {
        shoot(name, dialog.getWindow().getDecorView());
    }

    /** The texts that the visible text views under {@code root} show. */
    public static List<String> texts(View root) {
        // Visits views depth-first, so texts come in view-tree order.
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; invisible views and their children are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** Stores the stand-in's app info as the start does, and returns it. */
    public static LogoBeanV5 storeAppInfo() throws Exception {
        // A one-slot array lets the listener lambda store the answer.
        final String[] json = new String[1];
        Application app = RuntimeEnvironment.getApplication();
        // The error listener ignores failures, so a failed request only shows as waitFor's
        // timeout.
        RequestManager.getInstance(app).get("https://api.shop.example/shop/api/appinfo/getThemeV5",
                CommonParams.buildParamsWithVersion(app), s -> json[0] = s, s -> {
                });
        waitFor(() -> json[0] != null);
        // The JSON answer is mapped onto LogoBeanV5 by field names.
        LogoBeanV5 appInfo = new Gson().fromJson(json[0], LogoBeanV5.class);
        AppInfoUtils.setAppInfo(app, appInfo);
        return appInfo;
    }

    /** Lets the main looper run until the condition holds (20 s at most). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Unlike run, this only idles the main looper: it starts no services or activities.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            // Checked before each idle, so a condition that never holds fails after 20 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public interface Condition {
        /**
         * May throw, so a condition can call code that throws checked exceptions; a throw ends the
         * wait with that exception.
         */
        boolean holds() throws Exception;
    }
}
