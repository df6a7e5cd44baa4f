/*
 * Holds a WeChat registration reply: the member id plus int flags for email, password and phone.
 */
package com.ralnoto.ui.member.bean;

public class WinXinRegisterBean {
    public String status;
    public WinXinRegisterData data;
    public String msg;
    public class WinXinRegisterData {
        public String memberId;
        public int HasEmail;
        public int Haspwd;
        public int HasPhone;
    }
}
