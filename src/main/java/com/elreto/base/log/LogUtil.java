/*
 * Static logging helper that forwards to android.util.Log, gated by a global enabled flag and a
 * one-character level. verbose bypasses the level, while info, warn and error go through printLog.
 */
package com.elreto.base.log;

import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * 打印Log信息的工具类
 */
public class LogUtil {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat fileString = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * With 'v', every record is written at its own priority. 'e', 'w' or 'd' narrow which records
     * keep their priority.
     */
    private static char level = 'v';
    private static Boolean enabled = true;

    public static void verbose(String tag, String msg) {
        if (enabled)
            Log.v(tag, msg);

    }

    //信息
    public static void info(String tag, Object msg) {
        printLog(tag, msg.toString(), 'i');
    }

    //警报
    public static void warn(String tag, Object msg) {
        printLog(tag, msg.toString(), 'w');
    }

    //错误
    public static void error(String tag, Object msg) {
        printLog(tag, msg.toString(), 'e');
    }

    private static void printLog(String tag, String msg, char record) {
        if (enabled) {//判断是否打印log
            if ('e' == record && ('e' == level || 'v' == level)) {
                Log.e(tag, msg);
                return;
            } else if ('w' == record && ('w' == level || 'v' == level)) {
                Log.w(tag, msg);
                return;
            } else if ('d' == record && ('d' == level || 'v' == level)) {
                Log.d(tag, msg);
                return;
            } else if ('i' == record && ('d' == level || 'v' == level)) {
                Log.i(tag, msg);
                return;
            } else {
                Log.v(tag, msg);
            }
        }
    }
}
