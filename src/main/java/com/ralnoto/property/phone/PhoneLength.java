/*
 * A single shared integer constant; nothing here checks or enforces it.
 */
package com.ralnoto.property.phone;

public class PhoneLength {

    /** 电话号码位数 */
    public static final int PHONE_LENGTH = 11;
}
