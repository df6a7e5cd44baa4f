/*
 * Holds a login and registration entry reply: code, message and reason wrap EnterData. EnterData
 * nests the normal-login hint and switch, a list of third-party login options, a privacy-policy
 * block, and integer flags for registration, email or SMS verification login, showing the SMS,
 * referrer and email fields, and password recovery.
 */
package com.elreto.base.model.login;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginOrRegistEnterBean implements Serializable {
    public String code;
    public String message;
    public String reason;
    public EnterData data;

    /**
     * Each nested class is a non-static inner class, so serializing one also serializes the
     * enclosing LoginOrRegistEnterBean it refers to, which is why the outer class is Serializable
     * too.
     */
    public class NormalLogin implements Serializable {
        public String hintName;
        public int enabled;
    }

    public class ThirdLogin implements Serializable {
        public String platForm;
        public String appId;
        public String platName;
        public String icon;
    }

    public class PrivacyPolicy implements Serializable {
        public int enable; //0=不啟用，1=啟用
        public String title;
        public String content;
        public String url;
    }

    public class EnterData implements Serializable {

        public NormalLogin normalLogin;
        public ArrayList<ThirdLogin> third;
        public PrivacyPolicy privacyPolicy;
        public int normalRegister;
        public int emailVerifyLogin;
        public int smsVerifyLogin;
        public int isShowSms;
        public int isShowReferrer;
        public int isShowEmail;
        public int forgetPassword;
    }
}
