/*
 * Holds a code, message and reason envelope whose data nests an accountSecurity part with two int
 * verification fields.
 */
package com.elreto.ui.member.bean;

public class ResetPwdWayBean {

    public String code;
    public String message;
    public String reason;
    public ResetPwdWayData data;

    public class ResetPwdWayData {

        public AccountSecurity accountSecurity;
    }

    public class AccountSecurity {

        public int smsVerify;
        public int emailVerify;
    }
}
