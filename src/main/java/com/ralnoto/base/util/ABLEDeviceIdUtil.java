/*
 * Produces a per-install device id. The id is a random UUID kept in a file in the app's private
 * files directory. When external-storage write permission is granted, it is also mirrored to a
 * "deviceId" file in the directory returned by VersionUtil.getDeviceIdFiles(). getDeviceId caches
 * the id in a static field after the first call, so the files are consulted once per process, and
 * it prefixes the project_name string resource on every return. The private read and write helpers
 * do the file work, and each write replaces the whole file.
 */
package com.ralnoto.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ralnoto.base.R;
import com.ralnoto.property.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 获取设备ID
 * */
public class ABLEDeviceIdUtil {

    private static String getHardwareMessage(){
        // Concatenates the Build fields with no separator, so the result is one long string whose
        // length varies by device.
        String m_szDevIDShort = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST
                + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;

        return m_szDevIDShort;
    }

    private static String getMacAddress(Context context){
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        return m_szWLANMAC;
    }

    private static final String DEVICEID_FILE = "DeviceIdFile";
    /**
     * Cached id without the project prefix; it is null until getDeviceId first assigns it and is
     * only touched inside the synchronized getDeviceId.
     */
    private static String sID = null;

    public synchronized static String getDeviceId(Context context) {
        if (sID == null) {
            boolean isWritePermission= false;
            // Without WRITE_EXTERNAL_STORAGE the external copy is neither read nor written, and
            // sdInstallation stays null.
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                isWritePermission = true;
            }
            File installation = new File(context.getFilesDir(), DEVICEID_FILE);
            File sdInstallation = null;
            if(isWritePermission) {
                sdInstallation = new File(VersionUtil.getDeviceIdFiles(), "deviceId");
            }
            try {
                // The internal file takes priority: if both files exist and differ, the external
                // copy is overwritten with the internal id.
                if (installation.exists()) {
                    //FilesDir存在
                    Log.v("INSTALLATION", "FilesDir存在");
                    sID = readInstallationFile(installation);
                    if(isWritePermission) {
                        writeToExternalStorage(VersionUtil.getDeviceIdFiles(), sID);
                    }
                }else if(isWritePermission){
                    // sdInstallation is non-null here because this branch runs only with write
                    // permission.
                    if(!sdInstallation.exists()){
                        //兩個都不存在
                        Log.v("INSTALLATION", "兩個都不存在");
                        writeInstallationFile(installation);
                        sID = readInstallationFile(installation);
                        writeToExternalStorage(VersionUtil.getDeviceIdFiles(), sID);
                    }else{
                        //FilesDir不存在，SD的存在
                        Log.v("INSTALLATION", "FilesDir不存在，外面的存在");
                        // Restores the id from the external copy when the internal file is gone,
                        // then writes it back internally so both files hold the same id.
                        sID = readInstallationFile(sdInstallation);
                        writeInstallationFile(installation, sID);
                    }
                }else{
                    //沒有權限
                    writeInstallationFile(installation);
                    sID = readInstallationFile(installation);
                }
            } catch (Exception e) {
                // IO failures are rethrown unchecked; if the failure came before sID was assigned,
                // sID stays null and the next call starts over.
                throw new RuntimeException(e);
            }
        }
        // Example: with project_name "Shop" and a stored UUID
        // "1b4e28ba-2fa1-11d2-883f-0016d3cca427", the result is
        // "Shop1b4e28ba-2fa1-11d2-883f-0016d3cca427".
        return context.getString(R.string.project_name)+sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file in one pass; new String(bytes) uses the platform default charset,
        // matching the getBytes() calls in the writers.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // UUID.toString gives 36 ASCII characters in 8-4-4-4-12 form.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    private static void writeInstallationFile(File installation, String id) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(id.getBytes());
        out.close();
    }

    private static void writeToExternalStorage(File file, String id) throws IOException {
        // Uses the same "deviceId" name that getDeviceId checks as sdInstallation.
        FileOutputStream out = new FileOutputStream(new File(file, "deviceId"));
        out.write(id.getBytes());
        out.close();
    }
}
