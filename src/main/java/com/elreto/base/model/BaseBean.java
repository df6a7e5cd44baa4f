/*
 * Carries the common code, message and reason fields of a response.
 */
package com.elreto.base.model;

public class BaseBean {
    public int code;
    public String message;
    public String reason;
}
