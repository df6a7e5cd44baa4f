/*
 * Plain response holder with a code, message, reason and an array of string data.
 */
package com.elreto.search.bean;

public class KeywordAutoBean {
    public String code;
    public String message;
    public String reason;
    public String data[];
}
