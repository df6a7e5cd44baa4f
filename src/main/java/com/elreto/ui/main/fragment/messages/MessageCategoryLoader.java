/*
 * Fetches the push-message category summary for this device and hands the parsed result to the
 * MessageCategoryView given at construction. The request carries the common versioned parameters
 * plus the JPush registration id. On success the response string is parsed with Gson. The failure
 * listener only tells the view that loading failed.
 */
package com.elreto.ui.main.fragment.messages;

import android.content.Context;

import com.google.gson.Gson;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.message.MessageCategoryBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.jpush.JpushUtils;

import java.util.Map;

public class MessageCategoryLoader {

    private MessageCategoryView view;

    public MessageCategoryLoader(MessageCategoryView view) {
        this.view = view;
    }

    /**
     * 获取消息列表
     */
    public void loadCategories(Context context) {
        // The JPush registration id is added to the shared versioned parameters, so the server
        // receives both.
        final Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("pushId", new JpushUtils().getRegisterId());
        RequestManager.getInstance(context).get("https://api.shop.example/api/PushMessage/GetInfo", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.error("m_tag_msg", "message:" + GsonUtil.obj2Json(null));
                // Starts as null, so a response Gson cannot parse still reaches the view as a null
                // bean, and the view must handle null.
                MessageCategoryBean bean = null;
                try {
                    bean = new Gson().fromJson(response, MessageCategoryBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.onCategoriesLoaded(bean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {
                // The failure text is ignored; the view only learns that the load failed.
                view.onLoadFailed();
            }
        });
    }



}
