/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for the app's own scan screen that the old tree kept inside that library's package; its
 * subclass only says how to restart it. The camera is not rebuilt: the screen is empty.
 */
package com.uuzuche.lib_zxing.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class ABLEScanActivity extends AppCompatActivity {

    public abstract void toReStart();
}
