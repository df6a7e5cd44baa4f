/*
 * Holds a code, message and reason envelope with data giving a countDown and an isMember int.
 */
package com.elreto.ui.member.bean;

public class SendPhoneBean {

    public String code;
    public String message;
    public String reason;
    public SendPhoneData data;

    public class SendPhoneData {

        public int countDown;
        public int isMember;
    }
}
