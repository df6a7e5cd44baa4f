/*
 * Keeps this device's push identity in the preferences file named by EQUIPMEN_ID_SHARED_FILE_NAME:
 * the device id, the push token, and the RegisterId the server returns once it has recorded the
 * device. addDevice builds a DeviceAddBody and fills PushId from its argument or the saved token.
 * It then posts the body as JSON and, on a successful reply, stores the RegisterId and sets
 * EQUIPMEN_ID_HAS_UPLOAD. The token must therefore be saved with saveJpushToken before addDevice
 * is called without a pushId.
 */
package com.elreto.base.util.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.jpush.AddDeviceResultBean;
import com.elreto.base.model.jpush.DeviceAddBody;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 推送设备：保存设备id、推送token，并向服务器登记本设备(登记后服务器返回的RegisterId供查询推送消息用)
 */
public class JpushUtils {

    private static final String TAG = "JpushUtils";
    private static final String URL_ADD_DEVICE = "https://api.shop.example/shop/api/pushinfo/adddevice";
    private static final String JPUSH_TOKEN = "jpush_token";
    private static final String REGISTER_ID = "register_id";

    /**
     * Application context, read when the object is created. The getters, setters and success
     * callback read and write preferences through it, not through the context passed to addDevice.
     */
    private final Context context = ABLEBaseApplication.instance;

    public String getDeviceid() {
        return ABLESharedPreferencesUtils.getSharedPreferencesString(context,
                ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, ABLESharedPreferencesUtils.EQUIPMEN_ID);
    }

    public void saveDeviceid(String deviceId) {
        ABLESharedPreferencesUtils.setSharedPreferences(context,
                ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, ABLESharedPreferencesUtils.EQUIPMEN_ID, deviceId);
    }

    /**
     * 保存推送服务给本设备的token
     */
    public void saveJpushToken(String token) {
        ABLESharedPreferencesUtils.setSharedPreferences(context,
                ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, JPUSH_TOKEN, token);
    }

    /**
     * 服务器登记本设备后返回的id，未登记时为""
     */
    public String getRegisterId() {
        return ABLESharedPreferencesUtils.getSharedPreferencesString(context,
                ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, REGISTER_ID);
    }

    /**
     * 向服务器登记本设备
     *
     * @param tagMessage 分群标签，为空时用当前语言
     * @param pushId     推送id，为空时用保存的推送token
     */
    public void addDevice(Context context, String tagMessage, String pushId) {
        Context appContext = context.getApplicationContext();
        // With an empty tagMessage the tag is left to the one-argument DeviceAddBody constructor.
        DeviceAddBody body = TextUtils.isEmpty(tagMessage) ? new DeviceAddBody(appContext) : new DeviceAddBody(appContext, tagMessage);
        // PushId is assigned after construction, so it overrides anything the constructors put
        // there; if no token was saved either, the saved-token lookup is what gets sent.
        body.PushId = TextUtils.isEmpty(pushId)
                ? ABLESharedPreferencesUtils.getSharedPreferencesString(appContext, ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, JPUSH_TOKEN)
                : pushId;
        final Gson gson = new Gson();
        JSONObject json;
        try {
            // postJson takes a JSONObject, so the body goes through Gson and back. On a conversion
            // failure nothing is sent and only the stack trace is logged.
            json = new JSONObject(gson.toJson(body));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance(appContext).postJson(URL_ADD_DEVICE, json, new RequestManager.JsonObjectListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                AddDeviceResultBean result = null;
                try {
                    // A reply that fails to parse leaves result null and is ignored below, so the
                    // earlier RegisterId is kept.
                    result = gson.fromJson(jsonObject.toString(), AddDeviceResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a successful answer with an id replaces the saved one.
                if (result != null && result.ErrorCode == ABLEStaticUtils.SUCCESS_CODE && result.Result != null
                        && !TextUtils.isEmpty(result.Result.RegisterId)) {
                    ABLESharedPreferencesUtils.setSharedPreferences(JpushUtils.this.context,
                            ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, REGISTER_ID, result.Result.RegisterId);
                    ABLESharedPreferencesUtils.setSharedPreferences(JpushUtils.this.context,
                            ABLESharedPreferencesUtils.EQUIPMEN_ID_SHARED_FILE_NAME, ABLESharedPreferencesUtils.EQUIPMEN_ID_HAS_UPLOAD, "true");
                }
            }
        }, new RequestManager.ReturnCodeErrorListener() {
            @Override
            public void onReturnCodeError(VolleyError error, String returnCode) {
                // Failures are only logged; nothing is retried, and the stored RegisterId and
                // upload flag stay as they were.
                LogUtil.error(TAG, "addDevice failed: " + returnCode);
            }
        });
    }
}
