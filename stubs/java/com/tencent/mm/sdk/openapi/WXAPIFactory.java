/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.openapi.WXAPIFactory.
 * WeChat payment and sign-in are not rebuilt: a payment request is not sent (sendReq answers
 * false, as when WeChat is not installed) and no order is paid. A sign-in request
 * (SendAuth) is answered at once, as WeChat answers, at the app's <package>.wxapi.WXEntryActivity:
 * cancelled, unless a test's own call (signInNextWith) gave the code of a signed-in user. As the
 * SDK does, handleIntent hands the answer that an intent from WeChat carries (its extras
 * "_wxapi_command_type" and "_wxapi_baseresp_errcode") to the handler's onResp; a payment's
 * answer is sent only by a test.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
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

    /**
     * The app id and checkSignature are ignored here, whereas the SDK uses them to register the
     * app and to check WeChat's signature on incoming intents.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false, where the SDK registers the app id with WeChat and answers whether
                // that worked.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra("_wxapi_command_type", 1);
                answer.putExtra("_wxapi_baseresp_errcode", nextSignInCode == null ? -2 : 0);
                answer.putExtra("_wxapi_sendauth_resp_token", nextSignInCode);
                answer.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                nextSignInCode = null;
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                final int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
