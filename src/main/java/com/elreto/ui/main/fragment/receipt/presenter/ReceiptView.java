/*
 * Callbacks for ReceiptPresenter: one page of receipt data, or a failure.
 */
package com.elreto.ui.main.fragment.receipt.presenter;

import com.elreto.base.model.ReceiptListBean;

public interface ReceiptView {

    void showReceipts(ReceiptListBean.ReceiptListData listData);

    void onLoadFailed();
}
