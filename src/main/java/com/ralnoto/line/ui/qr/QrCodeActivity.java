/*
 * Fills in the three navigation hooks of ABLEQrCodeActivity, handing each one to MenuUtils with
 * this activity and passing tabP on unchanged for the main screen.
 */
package com.ralnoto.line.ui.qr;

import com.ralnoto.line.util.MenuUtils;
import com.uuzuche.lib_zxing.activity.ABLEQrCodeActivity;

public class QrCodeActivity extends ABLEQrCodeActivity {

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }
}
