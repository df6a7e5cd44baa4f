/*
 * Stand-in for LockTableView (RmondJone, package com.rmondjone.locktableview, which no registry
 * serves): DisplayUtil (obfuscated a_2 in the tree), which turns screen pixels into dp.
 */
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {

    /** The pixel value in dp, rounded. */
    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
