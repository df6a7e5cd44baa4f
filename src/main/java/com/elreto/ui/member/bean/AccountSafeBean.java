/*
 * Public-field holder for an account-security payload: a code, message and reason envelope, with
 * data carrying a password flag, login name, email and phone settings, and a list of third-party
 * platform entries.
 */
package com.elreto.ui.member.bean;

import java.util.List;

public class AccountSafeBean {

    public String code;
    public String message;
    public String reason;
    public SafeData data;

    public class SafeData {
        public int hasPassword;
        public String loginName;
        public EmailSet emailSet;
        public PhoneSet phoneSet;
        public List<ThirdSet> third;
    }

    public class EmailSet {
        public String email;
        public int bind;
        public int emailVerify;
    }

    public class PhoneSet {
        public String phone;
        public int bind;
        public int smsVerify;
    }

    /**
     * A ThirdSet can also be attached to a SafeItemBean through its four-argument constructor.
     */
    public class ThirdSet {
        public String platForm;
        public int bind;
        public String appId;
        public String icon;
        public String platName;
    }
}
