/*
 * Fetches the delivery note list for one order and reports it to a DeliveNoteView.
 * getDeliveNoteList posts the order id with the shared versioned parameters. On success it parses
 * the JSON with Gson, derives hasProxyed from the first list entry, and passes both to the view.
 * On failure it reports false with a null bean and shows a localized network error toast. The view
 * is held from construction, and both callbacks check it for null before calling it.
 */
package com.elreto.ui.member.delivenote.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.DeliveNoteBean;

import com.google.gson.Gson;

import java.util.Map;

public class DeliveNotePresenter {
    private DeliveNoteView view;

    public DeliveNotePresenter(DeliveNoteView view) {
        this.view = view;
    }

    public void getDeliveNoteList(final Activity context, String orderId) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        // Prefixing with an empty string turns a null orderId into the text "null" instead of
        // storing a null map value.
        params.put("orderId", "" + orderId);
        String orderDetailUrl = "https://api.shop.example/shop/api/order/GetDeliveNoteListV5";
        RequestManager.getInstance(context).post(orderDetailUrl, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                LogUtil.verbose("DeliveNotePresenter", "發貨清單:" + result);
                // The response can arrive after the activity has closed; returning here skips
                // parsing and the view callback, so the view receives no result at all in that
                // case.
                if (context == null || context.isFinishing()) {
                    return;
                } else {
                    DeliveNoteBean deliveNoteBean = null;
                    try {

                        // A malformed body is caught and leaves the bean null, so the view then
                        // receives false with a null bean instead of an exception.
                        deliveNoteBean = new Gson().fromJson(result, DeliveNoteBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean hasProxyed = false;
                    // hasProxyed depends only on the first entry: a list whose first courierNo is
                    // "SF1" gives true even if later entries are empty, an empty first courierNo
                    // gives false, and a missing or empty list keeps the initial false.
                    if (deliveNoteBean != null && deliveNoteBean.data != null && deliveNoteBean.data.list != null && deliveNoteBean.data.list.size() > 0) {
                        if (!TextUtils.isEmpty(deliveNoteBean.data.list.get(0).courierNo)) {
                            hasProxyed = true;
                        } else {
                            hasProxyed = false;
                        }
                    }
                    if (view != null) {
                        view.onDeliveNoteResult(hasProxyed, deliveNoteBean);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String result) {
                if (view != null) {
                    view.onDeliveNoteResult(false, null);
                }
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
            }
        });
    }
}
