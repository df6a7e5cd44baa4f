/*
 * Builds folder paths under "BanBiQi" in external storage for images, downloaded APKs and
 * device-id data, creating any missing folders on each call. It also reads the running package's
 * version code, version name and package name from PackageManager. getApkFile names the APK after
 * the installed version code, so it always points at the file for the current version.
 * cleanApkFiles empties the whole apk folder, whatever version each file belongs to.
 */
package com.elreto.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.elreto.base.R;

import java.io.File;

public class VersionUtil {
    public static File getImgFiles() {
        // No storage-state check is made here: the path is built and returned whatever
        // getExternalStorageState reports, unlike getDeviceIdFiles.
        File rootFile = Environment.getExternalStorageDirectory();
        File f = new File(rootFile, "BanBiQi");
        if (!f.exists()) {
            f.mkdirs();
        }
        File imgFile = new File(f, "image");
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }

        return imgFile;
    }

    public static File getApkFiles() {
        File rootFile = Environment.getExternalStorageDirectory();
        File f = new File(rootFile, "BanBiQi");
        if (!f.exists()) {
            f.mkdirs();
        }
        File imgFile = new File(f, "apk");
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }

        return imgFile;
    }

    /**
     * Returns null when external storage is not mounted, so callers must handle null; "deviceId"
     * is created as a directory, not as a file.
     */
    public static File getDeviceIdFiles() {

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) { //判断sdcard是否存在
            File rootFile = Environment.getExternalStorageDirectory();
            File f = new File(rootFile, "BanBiQi");//创建一个名叫 .... 的文件夹
            if (!f.exists()) {
                f.mkdirs();
            }
            File deviceIdFile = new File(f, "deviceId");
            if (!deviceIdFile.exists()) {
                deviceIdFile.mkdirs();
            }
            return deviceIdFile;
        }
        return null;
    }

    public static File getImageFile(String name, int position) {

        // Example: " ab c/defghij " is trimmed and loses its spaces and slashes to become
        // "abcdefghij"; its last 8 characters "cdefghij" plus position 3 give "cdefghij3.jpg".
        String imgName = name.trim().replace(" ", "").replace("/", "");
        // Only the last 8 characters are kept; shorter names are kept whole, and an empty name
        // yields just the position, e.g. "0.jpg".
        if (imgName.length() > 8) {
            imgName = imgName.substring(imgName.length() - 8, imgName.length());
        }

        imgName = imgName + position + ".jpg";
        return new File(getImgFiles(), imgName);
    }

    public static File getApkFile(Activity activity) {
        return new File(getApkFiles(), getApkName(activity));
    }

    /**
     * A version code of 42 gives "update_42.apk"; if the lookup fails the code is -1 and the name
     * becomes "update_-1.apk".
     */
    public static String getApkName(Activity activity) {
        int currentVersion = getVersionCode(activity);
        return "update_" + currentVersion + ".apk";
    }

    public static int getVersionCode(Activity context) {

        PackageManager manager = context.getPackageManager();
        // -1 remains the result when getPackageInfo throws.
        int versionCode = -1;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用的版本名
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // The empty string is returned when the package lookup throws.
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // packageInfo stays null only when the lookup threw; the string resource is then used as
        // the package name.
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        return context.getString(R.string.property_package_name);
    }

    public static void cleanApkFiles() {
        File apkFile = getApkFiles();
        // listFiles returns null when the path is not a directory or cannot be read, hence the
        // null check; it is called again for the loop, so the folder is listed up to three times.
        if (apkFile.listFiles() != null &&
                apkFile.listFiles().length > 0) {
            for (File f : apkFile.listFiles()) {
                // Only regular files are deleted; subfolders and their contents remain.
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
