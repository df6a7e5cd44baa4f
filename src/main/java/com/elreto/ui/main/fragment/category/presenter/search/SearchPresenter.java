/*
 * Drives a search screen by loading three things: the category tree (cache first, then server),
 * the available filter conditions, and paged search results. Each is reported through SearchView.
 * Search results build up in currentResult across calls, so pages must be requested in order
 * starting at page 1. Page 1 replaces the stored result and each later page appends to it. After
 * each successful page the presenter also tells the view whether to show the list footer.
 */
package com.elreto.ui.main.fragment.category.presenter.search;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.SixthCategoryModel;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.model.search.SearchConditionBean;
import com.elreto.base.model.search.SearchProductListBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.ui.main.fragment.b.CategoryViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPresenter {

    private SearchView view;


    /**
     * The search result built up across pages. Page 1 replaces it, and later pages append their
     * products and copy their currentPage and totalPages into it. This same object is passed to
     * the view on every result callback.
     */
    private SearchProductListBean currentResult;

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    /**
     * Follows the same cache-then-network flow as the category load in CategoryProductPresenter,
     * but formats the categories as SixthCategoryModel items.
     */
    public void loadCategories(Activity context, boolean isDropDownRefresh) {
        if (!isDropDownRefresh) {
            LoveClassBean cache = CategoryViewUtils.loadCategoryCache(context);
            List<SixthCategoryModel> saveList = new CommonUtils().formatSixthCategoryModel(cache);
            if (saveList.size() > 0) {
                view.showCategories(saveList);
            }
        } else {
            CategoryViewUtils.saveCategoryCache(context, "");
        }

        String url = "https://api.shop.example/shop/api/Class/GetCategoryListV5";
        Map map = CommonParams.buildParamsWithVersion(context);
        RequestManager.getInstance(context).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void  xxJson(String result) {
                LogUtil.verbose("BaseCategory", "所有类别:" + result);
                LoveClassBean loveClassBean = null;
                try {
                    loveClassBean = new GsonUtils().getGson().fromJson(result, LoveClassBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CategoryViewUtils.saveCategoryCache(context, result);
                List<SixthCategoryModel> categoryList = new CommonUtils().formatSixthCategoryModel(loveClassBean);
                view.showCategories(categoryList);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                view.onLoadFailed();
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag("NetworkError"));
            }
        });
    }


    /**
     * Both a reply without data and a failed request end in showEmptyConditions, so the view
     * handles "no filters" in one place.
     */
    public void loadSearchConditions(Activity context) {
        String url = "https://api.shop.example/shop/api/search/conditionlist";
        Map map = CommonParams.buildParams(context);
        RequestManager.getInstance(context).get(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                SearchConditionBean conditionBean = null;
                try {
                    conditionBean = new GsonUtils().getGson().fromJson(result, SearchConditionBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.error("m_tag_","返回数据为:" + conditionBean);
                if (conditionBean == null || conditionBean.data == null) {
                    view.showEmptyConditions();
                } else {
                    view.showSearchConditions(conditionBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
                view.showEmptyConditions();
            }
        });
    }

    /**
     * page is 1-based, and page 1 starts a new result set. The keyword, price and sort values are
     * sent as given. A null conditionBean sends no attribute conditions.
     */
    public void loadSearchResults(Activity context,
                                  SearchConditionBean conditionBean,
                                  String classesId, String keyWord,
                                  String maxPrice, String minPrice,
                                  String priceSort,
                                  final int page) {
        ArrayList postList;
        if (conditionBean != null) {
            postList = conditionBean.getCondtionListForJson();
        } else {
            postList = new ArrayList<>();
        }

        String url = "https://api.shop.example/shop/api/search/conditionresult2v5";
        Map<String,String> map = CommonParams.buildParamsWithVersion(context);
        if (TextUtils.equals("461", "461")) {
            map.put("inStock", "1");
        }
        // The selected conditions are sent as a JSON array string. With no conditionBean the list
        // is empty and Gson writes "[]".
        map.put("attributeStr", new GsonUtils().getGson().toJson(postList));
        map.put("keyWord", keyWord);
        map.put("maxPrice", maxPrice);
        map.put("minPrice", minPrice);
        map.put("priceSort", priceSort);
        map.put("pageIndex", "" + page);
        map.put("classId", classesId);

        // Unlike the other loads, this request is sent as a POST.
        RequestManager.getInstance(context).post(url, map, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                SearchProductListBean productListBean = null;
                try {
                    productListBean = new GsonUtils().getGson().fromJson(result, SearchProductListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply whose first product has an empty eshopProductId is treated like an empty
                // page.
                if (productListBean == null
                        || productListBean.data == null
                        || productListBean.data.productListData == null
                        || productListBean.data.productListData.size() <= 0
                        || TextUtils.isEmpty(productListBean.data.productListData.get(0).eshopProductId)) {
                    // An empty first page drops any earlier results. An empty later page keeps
                    // what was already loaded and passes it back with isSuccess false, so the list
                    // is not cleared.
                    if (page == 1) {
                        currentResult = null;
                    }
                    view.showSearchResults(false, page == 1, currentResult);
                } else {
                    if (page == 1) {
                        currentResult = productListBean;
                    } else {
                        // Example: page 1 held 10 items with totalPages 3. After page 2 adds 10
                        // more, currentResult holds 20 items and takes currentPage from the page 2
                        // reply.
                        currentResult.data.currentPage = productListBean.data.currentPage;
                        currentResult.data.totalPages = productListBean.data.totalPages;
                        currentResult.data.productListData.addAll(productListBean.data.productListData);
                    }
                    view.showSearchResults(true, page == 1, currentResult);
                    // The footer shows once the last page is loaded and the list holds at least 7 items
                    if (currentResult.data.totalPages > page || currentResult.data.productListData.size() < 7) {
                        // Example: with totalPages 3, the footer stays hidden after page 2. It
                        // shows after page 3 if the list holds 25 items. A single page of 5 items
                        // keeps it hidden because 5 is below 7.
                        view.onShowFootViewListener(false);
                    } else {
                        view.onShowFootViewListener(true);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
                // A failed request leaves currentResult as it was, so the view can keep showing
                // the pages already loaded.
                view.showSearchResults(false, page == 1, currentResult);
            }
        });
    }

}
