package com.elreto.base.util.jpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.jpush.AddDeviceResultBean;
import com.elreto.base.model.jpush.DeviceAddBody;
import com.elreto.base.request.RequestManager;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Describe：推送的设备信息：设备ID、推送注册ID，及向服务器登记设备
 */
public class JpushUtils {

    private static final String TAG = "JpushUtils";
    private static final String JPUSH_SHAREDPREFERENCES = "jpush_sharedpreferences";
    private static final String DEVICE_ID = "device_id";
    private static final String JPUSH_TOKEN = "jpush_token";

    private SharedPreferences getShare() {
        return ABLEBaseApplication.instance.getSharedPreferences(JPUSH_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    public String getDeviceid() {
        return getShare().getString(DEVICE_ID, "");
    }

    public void saveDeviceid(String deviceId) {
        getShare().edit().putString(DEVICE_ID, deviceId).apply();
    }

    /**
     * The push registration id that the push service gave this device.
     */
    public void saveJpushToken(String token) {
        getShare().edit().putString(JPUSH_TOKEN, token).apply();
    }

    public String getRegisterId() {
        return getShare().getString(JPUSH_TOKEN, "");
    }

    /**
     * Registers this device with the shop server. A null tagMessage tags it with the app
     * language (see DeviceAddBody); a null pushId sends the stored push registration id.
     */
    public void addDevice(Context context, String tagMessage, String pushId) {
        DeviceAddBody body = TextUtils.isEmpty(tagMessage) ? new DeviceAddBody(context) : new DeviceAddBody(context, tagMessage);
        body.PushId = pushId != null ? pushId : getRegisterId();
        JSONObject json;
        try {
            json = new JSONObject(new Gson().toJson(body));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance(context).postJson("https://api.shop.example/shop/api/pushinfo/adddevice", json,
                new RequestManager.JsonObjectListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        AddDeviceResultBean bean = null;
                        try {
                            bean = new Gson().fromJson(jsonObject.toString(), AddDeviceResultBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null) {
                            LogUtil.verbose(TAG, "adddevice: " + bean.ErrorCode + " " + bean.Message);
                        }
                    }
                }, new RequestManager.ReturnCodeErrorListener() {
                    @Override
                    public void onReturnCodeError(com.android.volley.VolleyError error, String returnCode) {
                        LogUtil.verbose(TAG, "adddevice failed: " + returnCode);
                    }
                });
    }
}
