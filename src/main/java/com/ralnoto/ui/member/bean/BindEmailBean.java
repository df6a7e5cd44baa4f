/*
 * Holds a bind-email reply: a status, a message and a data part with the member id and its own
 * message.
 */
package com.ralnoto.ui.member.bean;

public class BindEmailBean {
    public String status;
    public String msg;
    public BindEmailData data;
    public class BindEmailData{
        public String memberId;
        public String msg;
    }
}
