package com.elreto.base.util.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.elreto.base.R;
import com.elreto.base.model.VersionBean;
import com.elreto.base.util.VersionUtil;
import com.ralnoto.banbiqi.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * The app update: "update now" downloads the new apk (through RxDownload) into the apk folder and
 * then opens the installer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDownloadTest {

    @Test
    public void updateNowDownloadsTheApkAndOpensTheInstaller() throws Exception {
        AppDriver.newProcess();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] apkBytes = new byte[200_000];
        new Random(7).nextBytes(apkBytes);
        File published = File.createTempFile("published", ".apk");
        Files.write(published.toPath(), apkBytes);

        VersionBean.VersionData version = new VersionBean().new VersionData();
        version.newVersion = "9.9";
        version.downloadUrl = published.toURI().toString();
        VersionUpdateDialogUtils.showConfirmDialog2(activity, version);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.right_tv).performClick();

        Intent installer = null;
        for (int i = 0; i < 500 && installer == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            installer = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull("the installer was not opened", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(VersionUtil.getApkFiles(), activity.getString(R.string.property_name) + "9.9.apk");
        assertArrayEquals(apkBytes, Files.readAllBytes(apk.toPath()));
        assertFalse(new File(apk.getPath() + ".download").exists());
        assertEquals("content", installer.getData().getScheme());
    }
}
