/*
 * Links a result view to ScanServiceImpl: each presenter call passes itself as the service
 * callback, and each callback is forwarded to the view. A null view makes results be dropped
 * silently.
 */
package com.elreto.lib_zxing.scanresult;

import android.app.Activity;

public class ScanController implements ScanPresenter, ScanCallback {

    private ScanResultView resultView;
    private ScanService service;

    public ScanController(ScanResultView resultView) {
        this.resultView = resultView;
        this.service = new ScanServiceImpl();
    }

    @Override
    public void scanCoupon(Activity context, String content) {
        service.addScanCoupon(context, content, this);
    }

    @Override
    public void scanProduct(Activity context, String content) {
        service.getProductIdByBarcode(context, content, this);
    }

    @Override
    public void onSuccess(String result) {
        if (resultView != null) {
            resultView.onSuccess(result);
        }
    }

    @Override
    public void onError() {
        if (resultView != null) {
            resultView.onError();
        }
    }

    @Override
    public void onResult(boolean state, String result) {
        if (resultView != null) {
            resultView.onResult(state, result);
        }
    }
}
