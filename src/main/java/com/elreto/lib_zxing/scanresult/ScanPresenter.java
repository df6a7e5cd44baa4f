/*
 * Entry points a screen calls with the scanned text to process it as a coupon or as a product
 * barcode.
 */
package com.elreto.lib_zxing.scanresult;

import android.app.Activity;

public interface ScanPresenter {

    void scanCoupon(Activity context, String content);

    void scanProduct(Activity context, String content);
}
