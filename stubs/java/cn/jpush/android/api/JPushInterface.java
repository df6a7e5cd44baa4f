/*
 * Stand-in for JPush (Jiguang push SDK) cn.jpush.android.api.JPushInterface, which no registry
 * serves. Push is not rebuilt: these calls register nothing and no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
