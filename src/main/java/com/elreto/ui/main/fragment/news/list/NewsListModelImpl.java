/*
 * Loads one page of news articles and keeps the accumulated list in the responseBean field across
 * calls. On top of the common versioned parameters, the request carries the page index, category,
 * search key and label ids. Page 1 replaces the stored result, and later pages append their items
 * to it. On success the listener gets the stored bean, with isRefresh true only for page 1. A
 * failed request delivers a fresh empty bean with isRefresh false.
 */
package com.elreto.ui.main.fragment.news.list;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;

import com.google.gson.Gson;

import java.util.Map;

public class NewsListModelImpl implements NewsListModel{
    /**
     * The accumulated result shared between successive loadList calls: page 1 resets it, and later
     * pages extend its data.list.
     */
    private NewsResponseBean responseBean;

    @Override
    public void loadList(Activity activity, final NewsRequestBean request, final OnListLoadedListener listener) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("pageIndex", request.getPageIndex() + "");                   //页数
        params.put("categoryId", request.getCategoryId() + "");           //类别
        params.put("searchKey", request.getSearchKey());          //检索关键字
        params.put("lableIdList", request.getLableIdList());          //标签id列表
        params.put("hot", "");                 //是否取热点 默认空值，
        params.put("top", "");                 //是否取置顶 默认空值，
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/Article/GetListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("NewsResultModelImpl", "获取新闻:"+json);
                // This local shadows the field, so the field is always reached through
                // NewsListModelImpl.this.
                NewsResponseBean responseBean = null;
                try {
                    responseBean = new Gson().fromJson(json, NewsResponseBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: page 1 with 10 valid items stores that response, then page 2 with 10
                // more appends them, so the listener sees 20.
                if (request.getPageIndex() == 1) {
                    //数据异常
                    if (responseBean == null || responseBean.data == null || responseBean.data.list == null || responseBean.data.list.size() <= 0 || TextUtils.isEmpty(responseBean.data.list.get(0).id)) {
                        NewsListModelImpl.this.responseBean = null;
                        NewsListModelImpl.this.responseBean = new NewsResponseBean();
                    } else {
                        NewsListModelImpl.this.responseBean = null;
                        NewsListModelImpl.this.responseBean = responseBean;
                    }

                } else {
                    // An invalid later page leaves the stored list unchanged, and creates an empty
                    // bean only when nothing usable is stored.
                    if (responseBean == null || responseBean.data == null || responseBean.data.list == null || responseBean.data.list.size() <= 0 || TextUtils.isEmpty(responseBean.data.list.get(0).id)) {
                        if (null == NewsListModelImpl.this.responseBean || null == NewsListModelImpl.this.responseBean.data || null == NewsListModelImpl.this.responseBean.data.list) {
                            NewsListModelImpl.this.responseBean = null;
                            NewsListModelImpl.this.responseBean = new NewsResponseBean();
                        }
                    } else {
                        // Valid items are appended only when a stored list exists; otherwise they
                        // are dropped and the stored bean is passed on as it was.
                        if (null != NewsListModelImpl.this.responseBean
                                && null != NewsListModelImpl.this.responseBean.data
                                && null != NewsListModelImpl.this.responseBean.data.list) {
                            NewsListModelImpl.this.responseBean.data.list.addAll(responseBean.data.list);
                        }
                    }
                }
                if (null != listener) {
                    listener.onListLoaded(request.getPageIndex() == 1, NewsListModelImpl.this.responseBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                LogUtil.verbose("NewsResultModelImpl", "获取新闻: error");
                if (null != listener) {
                    NewsResponseBean responseBean = new NewsResponseBean();
                    // This path reports isRefresh false whatever the page index, and it leaves the
                    // stored list untouched.
                    listener.onListLoaded(false,responseBean);
                }
            }
        });
    }
}
