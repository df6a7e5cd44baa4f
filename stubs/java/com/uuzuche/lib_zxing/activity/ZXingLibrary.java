/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for its activity.ZXingLibrary. The camera view is not rebuilt, so there is no display
 * to measure for it.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * Empty in this stub, unlike the library's version, which records the display's metrics.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
