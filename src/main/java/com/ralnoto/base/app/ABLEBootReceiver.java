/*
 * Logs every package install or removal broadcast it receives. When the removed package's data
 * string contains this app's own package name, it posts the device identifier to a delete-device
 * endpoint through RequestDataTool. Both the success and failure callbacks are empty, so the
 * response and any error are discarded.
 */
package com.ralnoto.base.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEDeviceIdUtil;
import com.ralnoto.base.util.ABLEGetPackageNameUtil;

import java.util.HashMap;
import java.util.Map;

// 应用安装/卸载广播接收器

public class ABLEBootReceiver extends BroadcastReceiver {

	private static final String TAG = "BootReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
			String packageName= intent.getDataString();
			ABLELogUtils.w(TAG,"APP安装了:" + packageName + "包名的程序");
		}
		// This is a separate if, not an else. An action cannot equal both strings, so at most one
		// branch runs for a given intent.
		if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")){
			// Example value: "package:com.ralnoto.banbiqi". The "package:" prefix is why a contains
			// test is used rather than equals.
			String packageName= intent.getDataString();
			ABLELogUtils.w(TAG,"卸载了:" + packageName + "包名的程序");
			// 判断是否是本的APP
			if(packageName.contains(ABLEGetPackageNameUtil.getPackageName(context))){
				Map<String, String> map = new HashMap<String, String>();
				// Concatenating with an empty string turns a null device id into the text "null"
				// rather than throwing.
				map.put("deviceStr",""+ ABLEDeviceIdUtil.getDeviceId(context));
				RequestDataTool.getInstance(context)
						.requestDataUsePOST("https://api.shop-service.example/shopapi/api/DeleteDevice", map, new RequestDataTool.SuccessfulRequestData() {
							@Override
							public void xxJson(String s) {
							}
						}, new RequestDataTool.FailRequestData() {
							@Override
							public void failUrl(String s) {
							}
						});

			}
		}
	}
}
