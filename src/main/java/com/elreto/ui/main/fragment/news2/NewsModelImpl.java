/*
 * Requests one page of the article list and keeps a running list across pages. The request bean
 * supplies the page, category, search and label values, and the NewsType picks the hot and top
 * flags. A successful page 1 replaces the cached response, and later pages are appended to it. The
 * whole cached response, not just the new page, goes to the callback. All pages requested on one
 * instance feed the same cache.
 */
package com.elreto.ui.main.fragment.news2;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.ui.main.fragment.bean.NewsRequestBean;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;

import java.util.Map;

public class NewsModelImpl implements NewsModel {
    /**
     * Accumulated result since the last page-1 load. It is null until a response arrives, and each
     * page-1 load replaces it instead of appending.
     */
    private NewsResponseBean cachedResponse;
    @Override
    public void loadNews(final Activity context, final NewsPresenter.NewsType type, final NewsRequestBean request,final NewsCallback callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("pageIndex", "" + request.getPageIndex());
        params.put("categoryId", "" + request.getCategoryId());
        params.put("searchKey", request.getSearchKey());
        params.put("lableIdList", request.getLableIdList());
        // HOT and TOP each set their own flag to "1", and NEWEST leaves both empty; for example,
        // TOP sends hot="" and top="1".
        switch (type){
            case NEWEST:
                params.put("hot", "");
                params.put("top", "");
                break;
            case HOT:
                params.put("hot", "1");
                params.put("top", "");
                break;
            case TOP:
                params.put("hot", "");
                params.put("top", "1");
                break;
        }
        RequestManager.getInstance(context).get("https://api.shop.example/api/Article/GetListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {

                LogUtil.verbose("NewsModelImpl", "获取最新新闻:" +  response);
                NewsResponseBean bean;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, NewsResponseBean.class);
                }catch (Exception e){
                    bean = null;
                    e.printStackTrace();
                }
                // A page counts as having data only when its list is non-empty and the first
                // item's id is non-empty. Otherwise page 1 resets the cache to an empty
                // NewsResponseBean.
                if(request.getPageIndex()==1){
                    //第一页
                    if(bean!=null && bean.data!=null && bean.data.list!=null && bean.data.list.size()>0 && !TextUtils.isEmpty(bean.data.list.get(0).id)){
                        //第一页请求，网络有数据
                        cachedResponse = null;
                        cachedResponse = bean;
                    }else{
                        //第一页请求，网络无数据
                        cachedResponse = new NewsResponseBean();
                    }
                }else{
                    //上拉加载更多
                    if(bean!=null && bean.data!=null && bean.data.list!=null && bean.data.list.size()>0 && !TextUtils.isEmpty(bean.data.list.get(0).id)){
                        //分页请求，网络有数据
                        if(cachedResponse!=null && cachedResponse.data!=null && cachedResponse.data.list!=null){
                            // Later pages append in place to the cached list, so after pages 1 and
                            // 2 of 10 items each the callback sees all 20. If no list is cached,
                            // the new items are not kept.
                            cachedResponse.data.list.addAll(bean.data.list);
                        }
                    }else{
                        //分页请求，网络无数据
                        if(cachedResponse==null || cachedResponse.data==null || cachedResponse.data.list==null){
                            // An empty later page keeps the existing cached list, so a load-more
                            // with no results still hands back the earlier items.
                            cachedResponse = new NewsResponseBean();
                        }
                    }
                }

                if(callback!=null){
                    // isRefresh mirrors whether page 1 was requested, and the value passed is the
                    // whole accumulated response.
                    callback.onNewsLoaded(request.getPageIndex()==1,cachedResponse);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {

                LogUtil.verbose("NewsModelImpl", "获取最新新闻: error");

                // A failure reports isRefresh false even for page 1, passes a fresh empty bean and
                // leaves the cache untouched.
                if(callback!=null){
                    NewsResponseBean bean = new NewsResponseBean();
                    callback.onNewsLoaded(false,bean);
                }
            }
        });
    }
}
