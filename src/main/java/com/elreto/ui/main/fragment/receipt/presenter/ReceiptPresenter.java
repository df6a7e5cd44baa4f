/*
 * Fetches one page of the receipt list for the current user and passes it to ReceiptView. The user
 * id comes from stored app info, and pages are requested ten at a time.
 */
package com.elreto.ui.main.fragment.receipt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.ReceiptListBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class ReceiptPresenter {

    private ReceiptView view;

    public ReceiptPresenter(ReceiptView view) {
        this.view = view;
    }

    /**
     * pageIndex is sent to the server unchanged. The presenter keeps no paging state, so the
     * caller decides which page to request next.
     */
    public void loadReceipts(Activity context, int pageIndex) {
        String url = "https://api.shop.example/shop/api/receipt/GetReceiptList";
        Map headMap = CommonParams.buildParamsWithVersion(context);
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(context);
        if (logoBean != null && logoBean.data != null && !TextUtils.isEmpty(logoBean.data.commUserId)) {
            headMap.put("commUserId", logoBean.data.commUserId);
        } else {
            // "0" is sent whenever the app info, its data or its commUserId is missing or empty.
            headMap.put("commUserId", "0");
        }


        headMap.put("pageIndex", "" + pageIndex);
        headMap.put("pageSize", "" + 10);

        RequestManager.getInstance(context).get(url, headMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                ReceiptListBean receiptBean = null;
                try {
                    receiptBean = new GsonUtils().getGson().fromJson(result, ReceiptListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty receiptList still counts as success. Only a missing bean, missing data
                // or a null list is reported as a failure.
                if (receiptBean == null || receiptBean.data == null || receiptBean.data.receiptList == null) {
                    if (view != null) view.onLoadFailed();
                } else {
                    if (view != null) view.showReceipts(receiptBean.data);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (view != null) view.onLoadFailed();
                // The toast follows onLoadFailed, so the view is updated before the network error
                // message is shown.
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
            }
        });
    }
}
