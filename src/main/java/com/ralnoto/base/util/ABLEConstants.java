/*
 * Holds fixed strings for push messaging: a log tag, a server host, a sender id, the message and
 * registration-id field keys, and a broadcast action name.
 */
package com.ralnoto.base.util;

/**
 * 方便数据处理常量
 */
public class ABLEConstants {
    public static final String TAG = "AblePush";
    public static final String SERVER_URL = "www.vendor.example";
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static final String FIELD_MESSAGE = "alert";
    public static final String FIELD_REGISTRATION_ID="registration_id";
    public static final String ACTION_ON_REGISTERED = "com.ralnoto.mobile.push.ON_REGISTERED";

}
