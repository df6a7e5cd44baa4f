/*
 * Callbacks a screen implements to receive scan processing results that ScanController forwards.
 */
package com.elreto.lib_zxing.scanresult;

public interface ScanResultView {

    void onSuccess(String result);

    void onError();

    void onResult(boolean state, String result);
}
