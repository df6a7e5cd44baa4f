/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.modelmsg.SendAuth
 * (WeChat sign-in request). Sign-in is not rebuilt; see openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
