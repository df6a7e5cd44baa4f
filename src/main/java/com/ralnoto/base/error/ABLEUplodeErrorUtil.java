/*
 * Builds a form map holding the title, the exception text and a deviceType, then posts it to an
 * error-upload endpoint through RequestManager. Both listeners are empty, so the result and any
 * failure are ignored.
 */
package com.ralnoto.base.error;

import android.content.Context;

import com.elreto.base.request.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class ABLEUplodeErrorUtil {
    // 日志错误的上传方法
    public static void UpLoadError(Context context, String title, String message) {
        String url = "https://api.shop-service.example/shopapi/api/error/upload";
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", title);
        map.put("exception", message);
        // The same string "0" is sent on every call, whatever the caller passes.
        map.put("deviceType", "0");
        RequestManager.getInstance(context)
                .post(url, map, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String xxJson) {
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String failUrl) {
                    }
                });
    }
}
