/*
 * Broadcast receiver that logs package install and removal events. When the removed package is
 * this app, it asks the server to delete this device's record. That request is fire-and-forget,
 * since both the success and failure listeners ignore their result.
 */
package com.elreto.base.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.jpush.DeviceAddBody;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测APP安装、卸载的广播接收器
 */
public class ABLEBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {//接收安装广播
            LogUtil.warn("BootReceiver", "APP安装了:" + intent.getDataString() + "包名的程序");
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            //接收卸载广播
            String packageName = intent.getDataString();//包名
            LogUtil.warn("BootReceiver", "卸载了:" + packageName
                    + "包名的程序");

            String packageName1 = VersionUtil.getPackageName(context);
            // The data string has the form package:<name>, so a substring check against this app's
            // package name is used instead of equality.
            if (packageName.contains(packageName1)) {
                Map params = new HashMap<>();
                // The device id is concatenated to an empty string so that the map holds its text
                // form.
                params.put("deviceStr", "" + new DeviceAddBody(context).getDeviceId(context));
                RequestManager.getInstance(context).post("https://api.vendor.example/vendor/api/DeleteDevice",
                        params, new RequestManager.JsonListener() {
                            @Override
                            public void xxJson(String response) {

                            }
                        }, new RequestManager.FailureListener() {
                            @Override
                            public void failUrl(String failUrl) {

                            }
                        });
            }

        }
    }
}
