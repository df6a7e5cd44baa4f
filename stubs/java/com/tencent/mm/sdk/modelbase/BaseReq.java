/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.modelbase.BaseReq, the
 * base of what the app sends to WeChat. WeChat is not rebuilt; see openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; the SDK's BaseReq has a transaction field and an abstract getType.
 */
public abstract class BaseReq {
}
