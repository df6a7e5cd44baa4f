/*
 * Fetches the news category list over HTTP with the common versioned parameters, parses the JSON
 * with Gson and hands a NewsCategoryBean to the listener. A response that fails to parse or is
 * empty, or whose first entry lacks a categoryId, is replaced by a freshly constructed
 * NewsCategoryBean. A failed request is handled the same way, so the listener gets a non-null bean
 * on both callbacks.
 */
package com.elreto.ui.main.fragment.news.category;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.ui.main.fragment.bean.NewsCategoryBean;

import com.google.gson.Gson;

import java.util.Map;

public class NewsCategoryModelImpl implements NewsCategoryModel{

    @Override
    public void loadCategories(Activity activity, OnCategoryLoadedListener onCategoryLoadedListener) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The request completes asynchronously through the two callbacks below, and this method
        // returns nothing.
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/Article/GetCategoryListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("NewsCategoryModelImpl", "获取新闻类别:"+json);
                NewsCategoryBean categoryBean = null;
                try {
                    // A parse exception leaves categoryBean null, which the check below turns into
                    // an empty bean.
                    categoryBean = new Gson().fromJson(json, NewsCategoryBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //数据异常
                if (categoryBean == null || categoryBean.data == null || categoryBean.data.size() <= 0 || TextUtils.isEmpty(categoryBean.data.get(0).categoryId)) {
                    categoryBean = new NewsCategoryBean();
                }
                if (null != onCategoryLoadedListener) {
                    onCategoryLoadedListener.onCategoryLoaded(categoryBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                LogUtil.verbose("NewsCategoryModelImpl", "获取新闻类别: error");
                if (null != onCategoryLoadedListener) {
                    onCategoryLoadedListener.onCategoryLoaded(new NewsCategoryBean());
                }
            }
        });
    }
}
