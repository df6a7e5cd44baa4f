/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.modelmsg.SendAuth
 * (WeChat sign-in request and answer). Sign-in is not rebuilt; see openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The answer: errCode 0 and the code that stands for the signed-in WeChat user, or -2 (cancelled). */
    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
