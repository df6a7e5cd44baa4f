/*
 * Checks shared utilities under Robolectric, and before each test AppDriver.newProcess resets the
 * process. It covers the me-module cache that a later start reads back from storage, camera and
 * start-up permission requests, the confirm dialog's mapping from button to listener flags, and
 * how the Alipay result string is parsed. Each test builds its own activities.
 */
package com.elreto.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.pay.alipay.PayResultV1;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The rules of the shared utilities that the screens and the start rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Before
    public void newProcess() {
        com.ralnoto.banbiqi.AppDriver.newProcess();
    }

    @Test
    public void meModulesStoredAtStartAreReadBackByALaterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ABLEStartActivityV3 waits while nothing is stored
        assertNull(MeFragmentModuleUtils.getMeModule(app));

        String json = "{\"code\":0,\"data\":{\"moduleList\":[{\"typeEnum\":\"ORDER\",\"name\":\"Orders\"},"
                + "{\"typeEnum\":\"COUPON\",\"name\":\"Coupons\"}]}}";
        // Stores the parsed bean together with its JSON text.
        MeFragmentModuleUtils.setMeModule(app, new Gson().fromJson(json, MeModuleV5.class), json);

        // a new process has nothing in memory: the modules come from storage
        Field memory = MeFragmentModuleUtils.class.getDeclaredField("meModuleV5");
        memory.setAccessible(true);
        memory.set(null, null);
        MeModuleV5 read = MeFragmentModuleUtils.getMeModule(app);
        assertEquals(2, read.data.moduleList.size());
        assertEquals("COUPON", read.data.moduleList.get(1).typeEnum);
    }

    @Test
    public void permissionsNotYetGrantedAreAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // A fresh Robolectric application has granted nothing, so the camera check fails.
        assertFalse(PermissionUtils.checkCamera(activity));
        PermissionUtils.requestCamera(activity, 300);
        // The request code passed in, 300, comes back unchanged on the recorded request.
        assertEquals(300, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // the start-up request asks only for what is missing, fine location first (code 127)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionUtils.getPersimmions(activity);
        assertEquals(127, shadow.getLastRequestedPermission().requestCode);
        assertEquals(1, shadow.getLastRequestedPermission().requestedPermissions.length);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(PermissionUtils.checkAccessFineLocation(activity));
        // A new activity is used so the request recorded on the first one cannot be mistaken for a
        // new request; null means nothing was asked.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.getPersimmions(next);
        assertNull(shadowOf(next).getLastRequestedPermission());
    }

    @Test
    public void confirmDialogTellsConfirmFromCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A two-slot array lets the anonymous listener hand back both flags, since it can only
        // capture effectively final locals.
        final boolean[] heard = new boolean[2];
        AlertDialogUtils.ConfirmDialogListener listener = new AlertDialogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean isClickLeft, boolean isClickRight) {
                heard[0] = isClickLeft;
                heard[1] = isClickRight;
            }
        };

        AlertDialogUtils.showConfirmDialog(activity, "Cancel this order?", listener);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!heard[0] && heard[1]);

        AlertDialogUtils.showConfirmDialog(activity, "Cancel this order?", listener);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(heard[0] && !heard[1]);
    }

    @Test
    public void alipayStatusIsReadEvenWhenTheResultHoldsBraces() {
        // Braces and a semicolon inside the result value must not cut it short: the status is
        // 9000, and the result keeps its inner {a;b}.
        PayResultV1 paid = new PayResultV1("resultStatus={9000};memo={};result={partner=\"1\"&sign={a;b}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"1\"&sign={a;b}", paid.getResult());
        // An empty string gives no status at all.
        assertNull(new PayResultV1("").getResultStatus());
    }
}
