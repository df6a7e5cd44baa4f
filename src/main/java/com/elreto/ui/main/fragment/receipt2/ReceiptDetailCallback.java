/*
 * Receives the result of a receipt detail request, success or failure.
 */
package com.elreto.ui.main.fragment.receipt2;

import com.elreto.base.model.ReceiptDetailBean;

public interface ReceiptDetailCallback {
    void onReceiptDetailLoaded(ReceiptDetailBean bean);
    void onFailure();
}
