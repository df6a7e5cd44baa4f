/*
 * Carries the order created when a buy-now payment starts. The email and SMS verification flags
 * are private ints that are exposed only through string getters.
 */
package com.elreto.base.model.buy;

public class BuynowInitPayBean {

    public String code;
    public String message;
    public String reason;
    public BuynowInitPayData data;

    public class BuynowInitPayData{

        public String orderNo;
        public int orderStatus;
        private int emailVerifyRequired;
        private int smsVerifyRequired;

        /**
         * Returns "1" only when the flag is exactly 1 and null for any other value. For example, 0
         * or 2 both give null.
         */
        public String getEmailVerifyRequired() {

            if (emailVerifyRequired == 1){

                return "1";

            }

            return null;

        }

        /**
         * Applies the same rule to the SMS flag.
         */
        public String getSmsVerifyRequired() {

            if (smsVerifyRequired == 1){

                return "1";

            }

            return null;

        }

    }

}
