/*
 * Fetches the news tag list with the common versioned parameters and parses it with Gson into a
 * NewsLabelBean. A response counts only when it parses, is non-empty and its first entry has a
 * labelId; otherwise the listener is not called at all. A failed request instead delivers a
 * freshly constructed NewsLabelBean.
 */
package com.elreto.ui.main.fragment.news.label;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.ui.main.fragment.bean.NewsLabelBean;

import com.google.gson.Gson;

import java.util.Map;

public class NewsLabelModelImpl implements NewsLabelModel{
    @Override
    public void loadLabels(Activity activity, OnLabelLoadedListener listener) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/Article/GetTagListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("NewsSearchModelImpl", "获取标签集合:"+json);
                NewsLabelBean labelBean = null;
                try {
                    // A parse exception leaves labelBean null, which the check below treats as
                    // invalid, so nothing is delivered.
                    labelBean = new Gson().fromJson(json, NewsLabelBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // only valid label data is delivered
                if (labelBean != null && labelBean.data != null && labelBean.data.size() > 0 && !TextUtils.isEmpty(labelBean.data.get(0).labelId)) {
                    if(null != listener){
                        listener.onLabelLoaded(labelBean);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                // Unlike invalid data, a failed request still notifies the listener, passing a
                // newly constructed bean.
                LogUtil.verbose("NewsSearchModelImpl", "获取标签集合: error");
                if(null != listener){
                    listener.onLabelLoaded(new NewsLabelBean());
                }
            }
        });
    }
}
