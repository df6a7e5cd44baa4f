/*
 * Stand-in for ImmersionBar 2.x (package com.gyf.barlibrary, which no registry serves):
 * OSUtils (obfuscated g_2 in the tree), which tells which Android skin the phone runs. The
 * stand-in tells no skin apart: the app takes the plain Android path.
 */
package com.gyf.barlibrary;

public class OSUtils {

    /** Whether the phone runs the skin that needs the workaround: never, here. */
    public static boolean isEMUI3_1() {
        // The library reads the system's EMUI version instead.
        return false;
    }
}
