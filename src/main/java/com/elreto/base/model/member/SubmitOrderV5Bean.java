/*
 * Models the order-submission response: the new order's id and number, success and can-pay flags,
 * and two private verification flags exposed as strings.
 */
package com.elreto.base.model.member;

public class SubmitOrderV5Bean {


    /**
     * code : 200
     * reason : success
     * data : {"orderId":"633880205134277404","orderNo":"B0180888073012340438","isSuccess":1,"canPay":0,"emailVerifyRequired":1,"smsVerifyRequired":2}
     * message : null
     */

    public String code;
    public String reason;
    public String message;
    public SubmitOrderData data;

    public class SubmitOrderData {
        /**
         * orderId : 633880205134277404
         * orderNo : B0180888073012340438
         * isSuccess : 1
         * canPay : 0
         * emailVerifyRequired : 1
         * smsVerifyRequired : 2
         */

        public String orderId;
        public String orderNo;
        public int isSuccess;
        public int canPay;
        private int emailVerifyRequired;//0/1 否/是
        private int smsVerifyRequired;

        /**
         * Returns "1" only when the flag is exactly 1; 0, 2 or any other value gives null, so a
         * smsVerifyRequired of 2 like the sample's also yields null.
         */
        public String getEmailVerifyRequired() {
            return emailVerifyRequired == 1 ? "1" : null;
        }

        public String getSmsVerifyRequired() {
            return smsVerifyRequired == 1 ? "1" : null;
        }
    }
}
