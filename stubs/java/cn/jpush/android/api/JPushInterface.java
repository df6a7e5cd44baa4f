/*
 * Stand-in for JPush (Jiguang push SDK) cn.jpush.android.api.JPushInterface. The JPush served on
 * Maven Central (io.github.jpush:jiguang-sdk) is Jiguang's server-side REST client, without this
 * package; the Android SDK needs Jiguang's push servers and Android's native libraries, which can't
 * be had here. Push is not rebuilt: these calls register nothing and no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty in this stub; JPush's init starts its push service.
     */
    public static void init(Context context) {
    }
}
