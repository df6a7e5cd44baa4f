/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.openapi.WXAPIFactory.
 * WeChat payment and sign-in are not rebuilt: a payment request is not sent (sendReq answers
 * false, as when WeChat is not installed) and no order is paid. A sign-in request
 * (SendAuth) is answered at once, as WeChat answers, at the app's <package>.wxapi.WXEntryActivity:
 * cancelled, unless a test's own call (signInNextWith) gave the code of a signed-in user.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static String nextSignInCode;

    /** For tests only: the next sign-in request is answered signed in, with this code (once). */
    public static void signInNextWith(String code) {
        nextSignInCode = code;
    }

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
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra("_wxapi_baseresp_errcode", nextSignInCode == null ? -2 : 0);
                answer.putExtra("_wxapi_sendauth_resp_token", nextSignInCode);
                answer.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                nextSignInCode = null;
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
