/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.openapi.WXAPIFactory.
 * WeChat payment and sign-in are not rebuilt: the API acts as if WeChat were not installed, so
 * a request is not sent (sendReq answers false), no order is paid and no one signs in, and no
 * intent carries an answer from WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
