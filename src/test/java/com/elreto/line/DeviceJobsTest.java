package com.elreto.line;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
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

import com.elreto.base.app.ABLEBootReceiver;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.message.MessageActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The jobs of the device's own parts, against the shop server stand-in: the shop's beacons seen
 * near the device, pushed messages, and the device record of a removed app.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /**
     * With the beacon switch on and location granted, the home screen asks for Bluetooth; the user
     * turns it on, the shop's beacons are stored and the detecting service runs.
     */
    private void homeWatchingBeacons() throws Exception {
        AppDriver.storeAppInfo();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ABLESharedPreferencesUtils.setBeaconSetting(app, true);
        HomeActivity home = (HomeActivity) driver.start(new Intent(app, HomeActivity.class));
        Intent ask;
        do {
            ask = shadowOf(home).getNextStartedActivity();
        } while (!BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(ask.getAction()));
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(driver.run(20000, () -> BeaconDataDaoUtils.querySqlAll(app).size() == 1));
    }

    /** The device sees the stand-in's beacon at the distance. */
    private void beaconSeenAt(double meters) {
        JsonObject beacon = shop.data().array("beacons").get(0).getAsJsonObject();
        BeaconManager.getInstanceForApplication(app).beaconInRange(new Beacon(Identifier.parse(beacon.get("udid").getAsString()),
                Identifier.parse(beacon.get("major").getAsString()), Identifier.parse(beacon.get("minor").getAsString()), meters));
    }

    @Test
    public void aShopBeaconSeenIsReportedAndItsOfferOpensTheProduct() throws Exception {
        homeWatchingBeacons();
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
    public void onlyANearBeaconActsOnceAndWithTheAppInTheBackgroundByANotification() throws Exception {
        homeWatchingBeacons();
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
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ProductDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("102", ((ProductDetailBody) opens.getSerializableExtra("ProductDetailBody")).eshopProductId);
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
        push("PORDER", "{\"action\": \"PORDER\"}");
        push("PROMOTIONS", "{\"action\": \"PROMOTIONS\"}");
        // An extra that does not read as a message opens the home screen.
        push("Home", "not json");

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(3, shown.size());
        for (Notification notification : shown) {
            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            if ("Home".equals(title)) {
                assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(title, opened.getStringExtra("ACTION_STR"));
            }
        }
    }

    @Test
    public void removingTheAppDeletesTheDeviceThatItsPushRegistrationAdded() throws Exception {
        // The terms were accepted, so JPush's registration id registers the device.
        BaseCacheUtil.setString(app, "privacy_data", "privacy");
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "170976fa8a0c1e6f"));
        waitFor(() -> shop.data().array("devices").size() == 1);

        // The system tells the app's receiver (Robolectric delivers no broadcast that carries data).
        new ABLEBootReceiver().onReceive(app, new Intent("android.intent.action.PACKAGE_REMOVED", Uri.parse("package:" + app.getPackageName())));
        waitFor(() -> shop.data().array("devices").size() == 0);
    }
}
