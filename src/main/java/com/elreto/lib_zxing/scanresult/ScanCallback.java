/*
 * Receives the outcome of a scan service request: raw success data, a generic error, or a flagged
 * result string.
 */
package com.elreto.lib_zxing.scanresult;

public interface ScanCallback {

    void onSuccess(String result);

    void onError();

    void onResult(boolean state, String result);
}
