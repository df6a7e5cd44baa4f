/*
 * Holds status and msg, plus data with its own msg and a memberId.
 */
package com.elreto.ui.member.bean;

public class BindEmailBean {

    public String status;
    public BindEmailData data;
    public String msg;

    public class BindEmailData {

        public String msg;
        public String memberId;
    }
}
