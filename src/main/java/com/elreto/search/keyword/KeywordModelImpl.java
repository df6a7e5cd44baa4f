/*
 * Fetches search conditions and keyword suggestions over HTTP, parses the JSON with Gson and hands
 * the results to a KeywordListener. The conditions load blocks the screen with a progress dialog
 * that both outcomes dismiss. It reports null whenever nothing usable arrives. The suggestion load
 * runs without a dialog and reports an empty array instead of null.
 */
package com.elreto.search.keyword;

import android.app.Activity;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.search.bean.KeywordAutoBean;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 作用：提供获取搜索条件与关键字联想的 方法
 */
public class KeywordModelImpl implements KeywordModel {

    /**
     * 加载搜索条件
     */
    @Override
    public void loadConditions(final Activity activity, final KeywordListener listener) {
        // Dismissed on both the success and the failure path, so each request leaves no dialog
        // showing.
        DiaLogUtils.showProgress(activity, true);

        Map<String, String> map = CommonParams.buildParams(activity);
        String url = "https://api.store.example/store/api/search/conditionlist";
        RequestManager.getInstance(activity).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String s) {
                LogUtil.verbose("m_tag_SearchModelImpl", "获取搜寻条件:" + s);
                DiaLogUtils.dismissProgress();
                // Stays null when the body can't be parsed, and the listener then gets null just
                // as on a network failure.
                SearchConditionBean searchConditionBean = null;
                try {
                    searchConditionBean = new Gson().fromJson(s, SearchConditionBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onConditionLoaded(searchConditionBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                DiaLogUtils.dismissProgress();
                if (listener != null) {
                    // The listener hears null here too, so a null bean covers both parse and
                    // network failures.
                    listener.onConditionLoaded(null);
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * 加载关键字联想
     */
    @Override
    public void loadKeywords(Activity activity, String key, final KeywordListener listener) {
        Map<String, String> map = CommonParams.buildParamsWithVersion(activity);
        // The typed text travels as the keyWord form field of a POST request.
        map.put("keyWord", key);
        String url = "https://api.store.example/store/api/search/KeywordAssociationv5";
        RequestManager.getInstance(activity).post(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String s) {
                LogUtil.verbose("m_tag_SearchModelImpl", "获取条件聯想:" + s);
                KeywordAutoBean autoBean = null;
                try {
                    autoBean = new Gson().fromJson(s, KeywordAutoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    // A missing body or data field becomes an empty array, so this listener is
                    // never handed null suggestions.
                    if (autoBean == null || autoBean.data == null) {
                        listener.onKeywordsLoaded(new String[]{});
                        return;
                    }
                    listener.onKeywordsLoaded(autoBean.data);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // Failure is only logged, and the listener gets no callback for this request.
                LogUtil.verbose("m_tag_SearchModelImpl", "获取条件聯想:錯誤！ " + s);
            }
        });
    }
}
