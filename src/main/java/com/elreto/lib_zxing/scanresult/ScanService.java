/*
 * Network operations for scanned content; each reports back only through the given ScanCallback,
 * which may be null.
 */
package com.elreto.lib_zxing.scanresult;

import android.app.Activity;

public interface ScanService {

    void addScanCoupon(Activity context, String content, ScanCallback callback);

    void getProductIdByBarcode(Activity context, String content, ScanCallback callback);
}
