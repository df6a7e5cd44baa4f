/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.modelbase.BaseResp, the
 * base of WeChat's answers. The stand-in API builds one from an intent that a test sends.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    /** The kind of request answered; 5 is a payment. */
    public abstract int getType();
}
