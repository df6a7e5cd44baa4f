/*
 * Holds a login result: an int code, unlike the String codes in sibling beans, plus member id and
 * member number.
 */
package com.elreto.ui.member.bean;

public class NormalLoginBean {

    public NormalLoginData data;
    public int code;
    public String reason;
    public String message;


    public class NormalLoginData {

        public String memberId;
        public String memberNo;
    }
}
