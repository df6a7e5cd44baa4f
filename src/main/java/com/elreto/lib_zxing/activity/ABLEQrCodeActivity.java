package com.elreto.lib_zxing.activity;

import com.elreto.base.ui.ABLENavigationActivity;

/**
 * Base of the QR screen. Its subclass supplies only what every navigation screen does: the bottom
 * bar and where the title bar's menu leads (home, cart, news). Nothing in the app opens the screen
 * or says what it shows, so it holds nothing more.
 */
public abstract class ABLEQrCodeActivity extends ABLENavigationActivity {
}
