/*
 * Holds a third-party login result: member id and name, an accountSecurity part with two int
 * verification fields, and a hasMoreInfo int.
 */
package com.elreto.ui.member.bean;

public class ThiredLoginBean {

    public String code;
    public String message;
    public String reason;
    public ThiredLoginData data;

    public class ThiredLoginData {

        public String memberId;
        public String memberName;
        public AccountSecurity accountSecurity;
        public int hasMoreInfo;
    }

    public class AccountSecurity {

        public int smsVerify;
        public int emailVerify;
    }
}
