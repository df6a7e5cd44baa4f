/*
 * Provides a per-installation identifier and the Wi-Fi IPv4 address as text. getDeviceId stores
 * the id in the static sID after the first successful read. It reads DeviceIdFile from the app's
 * private files directory, or writes a random UUID there first when the file is missing, so the id
 * survives restarts for as long as that file does. The returned value is the property_name string
 * resource with the id appended. getIpAddress reads the current Wi-Fi connection's address and
 * converts it to dotted text.
 */
package com.elreto.base.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.elreto.base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class ABLEDeviceIdUtil {
    private static final String DEVICEID_FILE = "DeviceIdFile";

    /**
     * Cache shared by every getDeviceId call; it stays null until a read succeeds and is only
     * touched inside the synchronized method.
     */
    private static String sID = null;

    private static String getHardwareMessage() {//硬件信息
        String deviceMessage = "";
        deviceMessage += android.os.Build.BOARD;
        deviceMessage += android.os.Build.BRAND;
        deviceMessage += android.os.Build.CPU_ABI;
        deviceMessage += android.os.Build.DEVICE;
        deviceMessage += android.os.Build.DISPLAY;
        deviceMessage += android.os.Build.HOST;
        deviceMessage += android.os.Build.ID;
        deviceMessage += android.os.Build.MANUFACTURER;
        deviceMessage += android.os.Build.MODEL;
        deviceMessage += android.os.Build.PRODUCT;
        deviceMessage += android.os.Build.TAGS;
        deviceMessage += android.os.Build.TYPE;
        deviceMessage += android.os.Build.USER;
        return deviceMessage;
    }

    private static String getMacAddress(Context context) {//mac address

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        return macAddress;

    }

    /**
     * synchronized so two threads cannot both find the file missing and each write a different
     * UUID. If an IOException occurs, sID stays null, the result ends in "null", and the next call
     * tries again.
     */
    public static synchronized String getDeviceId(Context context) {
        if (sID == null) {
            File installationFile = new File(context.getFilesDir(), DEVICEID_FILE);
            try {
                if (installationFile.exists()) {
                    Log.v("INSTALLATION", "FilesDir存在");
                    sID = readInstallationFile(installationFile);
                } else {
                    // The id is written and then read back, so the cached value is exactly the
                    // file content.
                    writeInstallationFile(installationFile);
                    sID = readInstallationFile(installationFile);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context.getString(R.string.property_name) + sID;
    }

    private static void writeToExternalStorage(File sdCard, String sID) throws IOException {
        File file = new File(sdCard, "deviceId");
        FileOutputStream f = new FileOutputStream(file);
        f.write(sID.getBytes());
        f.close();
    }

    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        // Turns Wi-Fi on when it is disabled before reading the connection info.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    private static String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "."
                + (0xFF & paramInt >> 16) + "." + (0xFF & paramInt >> 24);
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into a buffer of its length and decodes it with the platform
        // charset; a UUID string is plain ASCII.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation, String sID) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(sID.getBytes());
        out.close();
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // Random UUID in its 36-character text form.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }


}
