/*
 * Decodes Base64 text with the platform decoder in its default mode.
 */
package com.elreto.base.util.pay.alipay;

/**
 * Describe：Base64 解码
 */
public final class Base64 {

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
