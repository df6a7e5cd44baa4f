/*
 * Describes one account-security entry: a type drawn from the string constants, a title, a value
 * and, for third-party entries, the related ThirdSet.
 */
package com.elreto.ui.member.bean;

public class SafeItemBean {

    public static final String PHONE_VERIFY = "phone_verify";
    public static final String PHONE_NO_VERIFY = "phone_no_verify";
    public static final String EMAIL_VERIFY = "email_verify";
    public static final String EMAIL_NO_VERIFY = "email_no_verify";
    public static final String CHANGE_PASSWORD = "change_password";
    public static final String THIRD = "third";

    public String type;
    public String title;
    public String value;
    public AccountSafeBean.ThirdSet third;

    /**
     * Leaves third null; use the four-argument form when a ThirdSet should travel with the entry.
     */
    public SafeItemBean(String type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public SafeItemBean(String type, String title, String value, AccountSafeBean.ThirdSet third) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.third = third;
    }
}
