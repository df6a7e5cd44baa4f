/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for the app's own QR screen that the old tree kept inside that library's package; its
 * subclass only fills in where the menu leads. The scanner is not rebuilt: the screen is empty.
 */
package com.uuzuche.lib_zxing.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class ABLEQrCodeActivity extends AppCompatActivity {

    protected abstract void startToMain(int tabP);

    protected abstract void startToCart();

    protected abstract void startToNews();
}
