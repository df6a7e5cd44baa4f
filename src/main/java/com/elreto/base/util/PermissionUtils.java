package com.elreto.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：运行时权限
 * The single-permission requests use request code 200 unless the caller gives one; the start-up
 * request of getPersimmions uses 127. The callers' onRequestPermissionsResult read those codes.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 200;
    public static final int REQUEST_CODE_START = 127;

    public static boolean checkAccessFineLocation(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkWriteExternalStorage(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCamera(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public static void requestWriteExternalStorage(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    public static void requestCamera(Activity activity) {
        requestCamera(activity, REQUEST_CODE);
    }

    public static void requestCamera(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static void requestLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
    }

    /**
     * Asks at start-up for the location permissions not yet granted, fine location first (the
     * 127 result reads grantResults[0] as fine location). Nothing is asked when all are granted.
     */
    public static void getPersimmions(Activity activity) {
        List<String> permissions = new ArrayList<>();
        if (!checkAccessFineLocation(activity)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE_START);
        }
    }

    /**
     * Explains a refused permission; the positive button opens this app's page in the system
     * settings, where it can be turned on.
     */
    public static void showOpenPermissionsDialog(final Context context, String title, String message, String positive, String negative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
