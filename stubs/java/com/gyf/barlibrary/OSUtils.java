/*
 * Stand-in for ImmersionBar 2.x (package com.gyf.barlibrary, which no registry serves):
 * OSUtils (obfuscated g_2 in the tree), which tells which Android skin the phone runs.
 */
package com.gyf.barlibrary;

import java.lang.reflect.Method;

public class OSUtils {

    /** True on Huawei's EMUI 3.1, read from the system property ro.build.version.emui. */
    public static boolean isEMUI3_1() {
        String emui = systemProperty("ro.build.version.emui");
        return "EmotionUI 3".equals(emui) || (emui != null && emui.contains("EmotionUI_3.1"));
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
