/*
 * Stand-in for the old WeChat SDK (libammsdk) class com.tencent.mm.sdk.modelpay.PayReq (a WeChat
 * Pay request). Payment is not rebuilt; see openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also carries extData and answers getType with 5.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public String toString() {
        return "PayReq{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", packageValue=" + packageValue + "}";
    }
}
