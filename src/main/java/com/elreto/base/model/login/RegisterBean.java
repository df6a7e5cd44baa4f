/*
 * Holds a registration reply or builds one locally. The three-argument constructor sets code to
 * "0" and message and reason to empty strings. It then builds a RegisterData with the member id,
 * an empty name, both int flags at 0, and an AccountSecurity holding the two verification values.
 * The no-argument constructors leave every field null or 0 for a parser to fill.
 */
package com.elreto.base.model.login;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    public String code;
    public String message;
    public String reason;
    public RegisterData data;

    public RegisterBean() {
    }

    public RegisterBean(String memberId, String tempEmail, String tempSms) {
        this.code = "0";
        this.message = "";
        this.reason = "";
        data = new RegisterData(memberId, tempEmail, tempSms);
    }

    public class AccountSecurity implements Serializable {
        public String smsVerify;
        public String emailVerify;

        /**
         * Takes the email value first and the SMS value second, the reverse of the field order
         * above.
         */
        public AccountSecurity(String tempEmail, String tempSms) {
            emailVerify = tempEmail;
            smsVerify = tempSms;
        }
    }

    public class RegisterData implements Serializable {
        public String memberId;
        public String memberName;
        public int hasMoreInfo;
        public int initPassword;
        public AccountSecurity accountSecurity;

        public RegisterData() {

        }

        public RegisterData(String memberId, String tempEmail, String tempSms) {
            this.memberId = memberId;
            this.memberName = "";
            this.hasMoreInfo = 0;
            this.initPassword = 0;
            accountSecurity = new AccountSecurity(tempEmail, tempSms);
        }
    }
}
