package com.elreto.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.elreto.base.app.ABLEBootReceiver;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.message.MessageActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.setting.SettingActivity;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The jobs of the device's own parts, from the launcher as a new user, against the shop server
 * stand-in: the shop's beacons seen near the device, pushed messages, and the device record of a
 * removed app. What the system does (its broadcasts, Bluetooth, the app's process in front or
 * not) the test plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /**
     * From the launcher (the user has granted location), the me tab's settings, where the user
     * turns the beacon switch on; the home screen asks the system to turn Bluetooth on, and the
     * system does. The shop's beacons are stored and the detecting service runs.
     */
    private void watchingBeacons() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        driver.openTab(home, ModuleNavigator.indexOfModule(home, "ME2")).getView().findViewById(R.id.myself_head_btn_setting).performClick();
        assertTrue(driver.run(20000, () -> driver.current() instanceof SettingActivity));
        AppDriver.tap(driver.current().getWindow().getDecorView(), "Beacon");
        assertTrue(driver.run(20000, () -> bluetoothAsked() != null));
        shadowOf(home).receiveResult(bluetoothAsked(), Activity.RESULT_OK, null);
        assertTrue(driver.run(20000, () -> BeaconDataDaoUtils.querySqlAll(app).size() == 1));
    }

    private Intent bluetoothAsked() {
        for (Intent intent : driver.intentsForOtherApps) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The device sees the stand-in's beacon at the distance. */
    private void beaconSeenAt(double meters) {
        JsonObject beacon = shop.data().array("beacons").get(0).getAsJsonObject();
        BeaconManager.getInstanceForApplication(app).beaconInRange(new Beacon(Identifier.parse(beacon.get("udid").getAsString()),
                Identifier.parse(beacon.get("major").getAsString()), Identifier.parse(beacon.get("minor").getAsString()), meters));
    }

    @Test
    public void aShopBeaconSeenIsReportedAndItsOfferOpensTheProduct() throws Exception {
        watchingBeacons();
        beaconSeenAt(1.5);

        assertTrue(driver.run(20000, () -> shop.data().array("beaconReports").size() == 1 && driver.dialog() != null));
        AlertDialog offer = (AlertDialog) driver.dialog();
        assertTrue(AppDriver.texts(offer.getWindow().getDecorView()).contains("保溫水杯今日九折"));
        assertTrue(BeaconDataDaoUtils.querySqlSee(app).get(0).getIsNotification());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(driver.run(20000, () -> driver.current() instanceof ProductDetailActivity));
        assertEquals("102", ((ProductDetailBody) driver.current().getIntent().getSerializableExtra("ProductDetailBody")).eshopProductId);
    }

    @Test
    public void cancellingABeaconsOfferOpensNothing() throws Exception {
        watchingBeacons();
        beaconSeenAt(1.5);
        assertTrue(driver.run(20000, () -> driver.dialog() != null));
        Activity shown = driver.current();
        ((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.run(1000, null);
        assertEquals(shown, driver.current());
    }

    @Test
    public void onlyANearBeaconActsOnceAndWithTheAppInTheBackgroundByANotification() throws Exception {
        watchingBeacons();
        ShadowDialog.reset();
        // Another app is on top.
        driver.onTop(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));

        // Farther than the beacon's accuracy (3 m), then near twice in a row.
        beaconSeenAt(5);
        beaconSeenAt(1.5);
        beaconSeenAt(1);
        assertTrue(driver.run(20000, () -> shop.data().array("beaconReports").size() > 0));
        driver.run(1000, null);

        assertEquals(1, shop.data().array("beaconReports").size());
        assertNull(driver.dialog());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The user taps it: the system sends its intent.
        shown.get(0).contentIntent.send();
        assertTrue(driver.run(20000, () -> driver.current() instanceof ProductDetailActivity));
        assertEquals("102", ((ProductDetailBody) driver.current().getIntent().getSerializableExtra("ProductDetailBody")).eshopProductId);
    }

    /** JPush hands the app a custom message, as its service broadcasts it. */
    private void push(String title, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", title).putExtra("cn.jpush.android.MESSAGE", title)
                .putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pushedMessagesNotificationsEachOpenTheirOwnScreen() throws Exception {
        // amy, whose order and promotion messages these are, logged in.
        driver.logIn((HomeActivity) driver.startAsNewUser(), "amy", "secret1");
        push("PORDER", "{\"action\": \"PORDER\"}");
        push("PROMOTIONS", "{\"action\": \"PROMOTIONS\"}");
        // An extra that does not read as a message opens the home screen.
        push("Home", "not json");

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(3, shown.size());
        for (Notification notification : shown) {
            // The user taps it: the system sends its intent.
            Activity before = driver.current();
            notification.contentIntent.send();
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            Class<?> screen = "Home".equals(title) ? HomeActivity.class : MessageActivity.class;
            // The home shell is singleTask: its notification brings back the one there is.
            assertTrue(title, driver.run(20000, () -> (driver.current() != before || screen == HomeActivity.class) && screen.isInstance(driver.current())));
            if (!"Home".equals(title)) {
                assertEquals(title, driver.current().getIntent().getStringExtra("ACTION_STR"));
            }
        }
    }

    @Test
    public void aPushedMessageWithoutAnActionIsShownAndOpensTheMessages() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        push("Shop news", "{}");
        // The user has closed the home screen, once its page has loaded.
        ViewGroup blocks = home.fragmentSwitcher.tabStacks.get(0).fragments.get(0).getView().findViewById(com.elreto.ui.main.fragment.R.id.content_layout);
        driver.until(() -> blocks.getChildCount() >= 5);
        home.finish();
        driver.run(500, null);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        assertTrue(driver.run(20000, () -> driver.current() instanceof MessageActivity));
        // The device turns: the messages page is made anew and stays in front.
        Activity messages = driver.current();
        messages.recreate();
        driver.until(() -> driver.current() != messages);
        driver.run(1000, null);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MessageActivity);
    }

    @Test
    public void removingTheAppDeletesTheDeviceThatItsPushRegistrationAdded() throws Exception {
        driver.startAsNewUser();
        // The home shell registers the device; then, the terms accepted, JPush's registration id,
        // as its service broadcasts it, registers it again with its push id.
        assertTrue(driver.run(20000, () -> shop.data().array("devices").size() == 1));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "170976fa8a0c1e6f"));
        assertTrue(driver.run(20000, () -> shop.data().array("devices").toString().contains("\"PushId\":\"170976fa8a0c1e6f\"")));

        // The system tells the app's receiver (Robolectric delivers no broadcast that carries data).
        new ABLEBootReceiver().onReceive(app, new Intent("android.intent.action.PACKAGE_REMOVED", Uri.parse("package:" + app.getPackageName())));
        assertTrue(driver.run(20000, () -> shop.data().array("devices").size() == 0));
    }
}
