/*
 * String constants naming the login methods and third-party login providers.
 */
package com.elreto.base.util;

public class ThirdLoginUtils {

    public static final String LOGIN_THIRD="login_third";

    public static final String LOGIN_EMAIL="login_email";
    public static final String LOGIN_PHONE="login_phone";

    /**
     * Provider names for third-party login, separate from the email and phone modes above.
     */
    public static final String QQ="QQ";
    public static final String WECHAT="WECHAT";
    public static final String GOOGLE="GOOGLE";
    public static final String FACEBOOK="FACEBOOK";
    public static final String TWITTER="TWITTER";

}
