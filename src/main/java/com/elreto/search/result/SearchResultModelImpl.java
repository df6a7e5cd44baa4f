/*
 * Runs paged product searches and loads filter conditions over HTTP, reporting through a
 * SearchResultListener. Pages of one search accumulate in lastResult: page 1 replaces it and later
 * pages append their products. A generation counter, raised on each page-1 request, lets late
 * responses from an earlier search be dropped instead of mixed in. loadMoreResults checks the page
 * against the total page count of the result it is given before calling loadResults.
 */
package com.elreto.search.result;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchConditionListRequestBean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * 作用：提供获取搜索条件，与搜索结果的 方法
 */
public class SearchResultModelImpl implements SearchResultModel {

    //已加载的搜索结果（分页累加）
    private SearchProductListBean lastResult;

    //当前搜索的序号，第1页请求时递增，用于丢弃旧搜索的返回
    private int searchGeneration;

    /**
     * 加载结果
     */
    @Override
    public void loadResults(final Activity activity, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, final int pageIndex, int pageSize, final SearchResultListener listener) {
        // Each page-1 request starts a new search, while later pages keep the current generation
        // so they match it on return.
        if (pageIndex == 1) {
            searchGeneration++;
        }
        // Captured per request so the callback can compare it with the counter when the response
        // arrives. Example: search A's page 2 goes out with generation 1, then a new page 1 raises
        // the counter to 2, so A's page 2 returns with 1 != 2 and is dropped.
        final int generation = searchGeneration;
        Map<String, String> map = CommonParams.buildParamsWithVersion(activity);
        if (TextUtils.equals("461", "461") && !TextUtils.isEmpty(new Gson().toJson(requestBeans))) {
            map.put("inStock", "1");
        }
        map.put("attributeStr", new Gson().toJson(requestBeans));
        // Keyword and class id are left out of the form when null or empty; the price and sort
        // values below are put in as passed.
        if (!TextUtils.isEmpty(keywords) && keywords.length() > 0) {
            map.put("keyWord", keywords);
        }
        if (!TextUtils.isEmpty(classId) && classId.length() > 0) {
            map.put("classId", classId);
        }
        map.put("maxPrice", maxPrice);
        map.put("minPrice", minPrice);
        map.put("priceSort", priceSort);
        map.put("pageIndex", pageIndex + "");

        String url = "https://api.store.example/store/api/search/conditionresult2v5";
        RequestManager.getInstance(activity).post(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String s) {
                Gson gson = new Gson();
                SearchProductListBean searchResult = null;
                try {
                    searchResult = gson.fromJson(s, SearchProductListBean.class);
                    // If the body parses but has no data, this log line throws and the catch
                    // absorbs it, leaving searchResult set for the checks below.
                    LogUtil.verbose("SearchResultModelImpl", "總共頁數:" + searchResult.data.totalPages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener == null) {
                    return;
                }
                if (generation != searchGeneration) {
                    // A page of an earlier search is dropped; only its loading-more state ends.
                    listener.onLoadingMoreNoMoreListener();
                    return;
                }

                // A page counts as empty when parsing failed, when data or the product list is
                // missing or empty, or when the first product has no eshopProductId.
                if (searchResult == null || searchResult.data == null ||
                        searchResult.data.productListData == null || searchResult.data.productListData.size() <= 0
                        || TextUtils.isEmpty(searchResult.data.productListData.get(0).eshopProductId)) {
                    // An empty first page clears what earlier searches accumulated, so the
                    // listener gets null. An empty later page leaves the accumulated list as it
                    // was.
                    if (pageIndex == 1) {
                        lastResult = null;
                    }
                    listener.onResultLoaded(false, pageIndex == 1, lastResult);
                    return;
                }
                if (pageIndex == 1) {
                    lastResult = searchResult;
                } else {
                    // Later pages append into the page-1 object the listener already received, so
                    // the same instance grows.
                    lastResult.data.productListData.addAll(searchResult.data.productListData);
                }
                listener.onResultLoaded(true, pageIndex == 1, lastResult);
                // The footer shows only once the last page has arrived and at least 7 products are
                // loaded. Example: page 3 of 3 with 25 products shows it, while page 2, or page 3
                // with 5 products, hides it.
                if (lastResult.data.totalPages <= pageIndex && lastResult.data.productListData.size() >= 7) {
                    listener.onShowFootViewListener(true);
                } else {
                    listener.onShowFootViewListener(false);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                if (listener != null) {
                    // A failed request keeps the accumulated result and reports it with hasData
                    // false.
                    listener.onResultLoaded(false, pageIndex == 1, lastResult);
                }
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public boolean loadMoreResults(Activity activity, SearchProductListBean searchResult, ArrayList<SearchConditionListRequestBean> requestBeans, String keywords, String classId, String maxPrice, String minPrice, String priceSort, int pageIndex, int pageSize, SearchResultListener listener) {
        // Sends a request only when the page lies within the totalPages of the result passed in.
        // Example: totalPages 3 with pageIndex 4 sends nothing, ends loading-more and returns
        // false.
        if (searchResult != null && searchResult.data != null && pageIndex <= searchResult.data.totalPages) {
            loadResults(activity, requestBeans, keywords, classId, maxPrice, minPrice, priceSort, pageIndex, pageSize, listener);
            return true;
        }
        if (listener != null) {
            listener.onLoadingMoreNoMoreListener();
        }
        return false;
    }

    /**
     * 加载搜索条件
     */
    @Override
    public void loadConditions(final Activity activity, final SearchResultListener listener) {
        DiaLogUtils.showProgress(activity, true);

        Map<String, String> map = CommonParams.buildParams(activity);
        String url = "https://api.store.example/store/api/search/conditionlist";
        RequestManager.getInstance(activity).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String s) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("SearchResultModelImpl", "获取搜寻条件:" + s);
                SearchConditionBean searchConditionBean = null;
                try {
                    searchConditionBean = new GsonUtils().getGson().fromJson(s, SearchConditionBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A parse failure or missing data sends no callback here; only the dialog is
                // dismissed.
                if (searchConditionBean == null || searchConditionBean.data == null) {
                    return;
                }

                if (listener != null) {
                    listener.onConditionLoaded(searchConditionBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // A network failure gives only a toast, and the listener is not called.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
