/*
 * Holds the Alipay app ID and RSA private key as static string constants.
 */
package com.elreto.base.util.pay.alipay.util;

public class AlipayStatic {
    /** 商家APPID*/
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
}
