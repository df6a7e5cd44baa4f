/*
 * Builds the body that registers this device for push messages. Both constructors fill the same
 * fields: device details (brand and model, build product, SDK level, and coordinates when
 * available), fixed flags and codes, the token from getGetFcmToken, one value shared by DeviceTag
 * and Tag, and a device id from getDeviceId. They differ only in where that tag value comes from.
 */
package com.elreto.base.model.jpush;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.jpush.JpushUtils;
import com.elreto.base.util.location.TrackAddressUtils;

import java.util.Date;

public class DeviceAddBody {

    public String Kind = "Android";
    public String Kind2 = Build.BRAND + "  " + Build.MODEL;
    public String Token = "YOUR_DEVICE_TOKEN";
    public DeviceInfo DeviceInfo;
    public boolean IsProduction;
    public boolean Enabled;
    public String SdkVersion;
    public String Platform;
    public String PushId_An;
    public String DeviceTag;

    /**
     * Tag:分群標籤
     * DeviceTag與Tag同時賦值
     */
    public String Tag;
    public String PushId;
    public String DeviceId;
    public class DeviceInfo {
        public String DeviceName;
        public String Latitude;
        public String Longitude;
        public String SysVersion;

        /**
         * Latitude and Longitude stay empty strings unless the fine-location check passes and
         * getLocation returns a non-null fix. Only then do they hold the decimal text of the
         * coordinates, so readers must accept "" as no location.
         */
        public DeviceInfo(Context context) {
            DeviceName = Build.PRODUCT;
            Latitude = "";
            Longitude = "";
            SysVersion = "" + Build.VERSION.SDK_INT;
            if (PermissionUtils.checkAccessFineLocation(context)) {
                TrackAddressUtils trackAddressUtils = new TrackAddressUtils();
                Location location = trackAddressUtils.getLocation(context);
                if (location != null) {
                    // 取得經緯度
                    Latitude = location.getLatitude() + "";
                    Longitude = location.getLongitude() + "";
                }
            }
        }
    }

    private String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Prefers ANDROID_ID. When that is empty, it reads the id JpushUtils keeps and creates and
     * saves one only if none is stored yet. Repeated calls therefore return the same value rather
     * than a new timestamp each time. The lock is this instance.
     */
    public synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(getAndroidID(context))) {
            JpushUtils jpushUtils = new JpushUtils();
            if (TextUtils.isEmpty(jpushUtils.getDeviceid())) {
                // 沒有Android ID時，以固定前綴加當前時間生成並保存
                jpushUtils.saveDeviceid("13000000000112204" + new Date().getTime());
            }
            return jpushUtils.getDeviceid();
        } else {
            return getAndroidID(context);
        }
    }

    /**
     * Uses the language from AppAreaUtils as both tags and leaves PushId empty.
     */
    public DeviceAddBody(Context context) {
        DeviceInfo = new DeviceInfo(context);

        IsProduction = false;
        Enabled = true;
        SdkVersion = "1";
        Platform = "40";

        PushId_An = ABLESharedPreferencesUtils.getGetFcmToken(context);
        Log.e("tag","DeviceAddBody得到fcm token為111");
        AppAreaUtils appAreaUtils = new AppAreaUtils();
        DeviceTag = appAreaUtils.getLanguage(context);
        Tag = appAreaUtils.getLanguage(context);
        PushId = "";
        DeviceId = getDeviceId(context);
    }

    /**
     * Sets the same fields as the one-argument constructor, but the caller's tagMessage becomes
     * both DeviceTag and Tag instead of the current language.
     */
    public DeviceAddBody(Context context, String tagMessage) {
        DeviceInfo = new DeviceInfo(context);

        IsProduction = false;
        Enabled = true;
        SdkVersion = "1";
        Platform = "40";

        PushId_An = ABLESharedPreferencesUtils.getGetFcmToken(context);
        Log.e("tag","DeviceAddBody得到fcm token為222");
        DeviceTag = tagMessage;
        Tag = tagMessage;
        PushId = "";
        DeviceId = getDeviceId(context);
    }
}
