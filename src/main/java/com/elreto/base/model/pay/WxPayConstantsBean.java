package com.elreto.base.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters returned for a prepay request.
 */
public class WxPayConstantsBean {

    /**
     * status : 1
     * msg : success
     * data : {"appid":"<app-id>","prepayid":"<prepay-id>","partnerid":"<partner-id>","noncestr":"<nonce>","timestamp":"<timestamp>","package":"Sign=WXPay","sign":"<sign>"}
     */

    public int status;
    public String msg;
    public WxPayData data;

    public class WxPayData {
        /**
         * appid : <app-id>
         * prepayid : <prepay-id>
         * partnerid : <partner-id>
         * noncestr : <nonce>
         * timestamp : <timestamp>
         * package : Sign=WXPay
         * sign : <sign>
         */

        public String appid;
        public String prepayid;
        public String partnerid;
        public String noncestr;
        public String timestamp;
        /**
         * "package" is a Java keyword, so the JSON key is mapped onto another field name. Removing
         * the annotation leaves this field null.
         */
        @SerializedName("package")
        public String wxpay_package;
        public String sign;
    }
}
