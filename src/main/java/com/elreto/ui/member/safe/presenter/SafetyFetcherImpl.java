/*
 * Requests the account security content with a GET that carries versioned common parameters,
 * showing a progress dialog for the duration of the call. On a response, the dialog is dismissed,
 * the JSON is logged and Gson parses it into AccountSafeBean. A parse exception is caught and
 * leaves the result null. The callback fires only when parsing succeeded, the data field is
 * present and a callback was given. On a network failure, a localized network error is shown
 * instead, and the callback is not called.
 */
package com.elreto.ui.member.safe.presenter;

import android.app.Activity;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.AccountSafeBean;
import com.google.gson.Gson;

public class SafetyFetcherImpl  implements SafetyFetcher{
    @Override
    public void fetch(final Activity activity, final SafetyCallback result) {
        DiaLogUtils.showProgress(activity,false);
        String url = "https://api.storehub.example/mall/api/Member/GetSafeContentV5";
        RequestManager.getInstance(activity).get(url, CommonParams.buildParamsWithVersion(activity), new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                LogUtil.error("SafeModelImpl", "獲取賬戶安全內容:" + json);
                AccountSafeBean account = null;
                try {
                    account = new Gson().fromJson(json, AccountSafeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (account != null && account.data != null && result != null) {
                    result.onSafetyLoaded(account);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showError(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
