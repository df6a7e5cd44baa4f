/*
 * Requests one receipt's details from the server and hands the parsed result to a callback.
 * loadReceiptDetail builds the common request parameters, adds the user id and the receipt id, and
 * issues a GET request. The response is parsed with the shared Gson setup and passed to
 * onReceiptDetailLoaded. A network failure calls onFailure and shows a localized network error
 * toast.
 */
package com.elreto.ui.main.fragment.receipt2;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.ReceiptDetailBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class ReceiptDetailLoader {
    private ReceiptDetailCallback callback;

    public ReceiptDetailLoader(ReceiptDetailCallback callback) {
        this.callback = callback;
    }

    public void loadReceiptDetail(Activity activity, String receiptId) {
        // The version-bearing parameter set is used, and the user and receipt ids are added on top
        // of it.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);

        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(activity);
        // Falls back to "0" when the app info, its data, or the user id is missing, so the
        // parameter is always sent.
        if (appInfo != null && appInfo.data != null && !TextUtils.isEmpty(appInfo.data.commUserId)) {
            params.put("commUserId", appInfo.data.commUserId);
        } else {
            //没有获取到commUserId，则传0
            params.put("commUserId", "0");
        }
        params.put("receiptId", receiptId);

        // 发票详情
        RequestManager.getInstance(activity).get("https://api.store.example/mall/api/receipt/GetReceiptDetail", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                ReceiptDetailBean bean = null;
                try {
                    // A parse failure leaves bean null, and null is still delivered, so the
                    // callback must handle a null bean.
                    bean = new GsonUtils().getGson().fromJson(response, ReceiptDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onReceiptDetailLoaded(bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (callback != null) {
                    // The callback is notified before the toast. A null callback only suppresses
                    // the notification.
                    callback.onFailure();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
