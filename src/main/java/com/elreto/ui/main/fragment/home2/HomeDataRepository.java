/*
 * Fetches the home page layout and caches it through HomeFragmentLayoutDataUtils. It also checks
 * whether the cached layout ends in an unlimited vertical product list and appends later pages of
 * that list's products into the cached layout. The layout must be loaded and cached, with code 0,
 * before loadModuleProducts can append anything; otherwise that method reports no products. All
 * results go to a HomeDataCallback, and a null callback makes each method skip reporting.
 */
package com.elreto.ui.main.fragment.home2;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.HomeFragmentLayoutDataUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.Map;

import com.google.gson.Gson;

public class HomeDataRepository implements HomeDataSource {

    /**
     * Works only from the cached layout, with no network call. A null callback returns before the
     * cache is read.
     */
    private void evaluateUnlimitedLayout(Activity context, HomeDataCallback callback) {
        if (callback == null) {
            return;
        }
        HomeLayoutDataBean layoutDataBean = HomeFragmentLayoutDataUtils.getLayoutData(context);
        boolean hasLayoutData = false;
        if (layoutDataBean != null) {
            // hasLayoutData needs code 0, non-null data and content, at least one module, and a
            // non-empty moduleType on the first module.
            hasLayoutData = HomeFragmentLayoutDataUtils.getLayoutData(context).code == 0 &&
                    HomeFragmentLayoutDataUtils.getLayoutData(context).data != null &&
                    HomeFragmentLayoutDataUtils.getLayoutData(context).data.content != null &&
                    HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.size() > 0 &&
                    !TextUtils.isEmpty(HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.get(0).moduleType);
        }
        boolean isUnlimited = false;
        if (hasLayoutData) {
            // Looks only at the last module. For a layout of 3 modules, index 2 must have
            // moduleType "PRODUCT" and productType "Vertical_UNLIMITED". Unlike loadHomeLayout,
            // hasMore is not checked here.
            isUnlimited = TextUtils.equals(HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.get(HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.size() - 1).moduleType, "PRODUCT") &&
                    (TextUtils.equals(HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.get(HomeFragmentLayoutDataUtils.getLayoutData(context).data.content.size() - 1).productListType.productType, "Vertical_UNLIMITED"));
        }
        callback.onUnlimitedResult(hasLayoutData, isUnlimited);
    }

    @Override
    public void checkUnlimitedLayout(Activity context, HomeDataCallback callback) {
        evaluateUnlimitedLayout(context, callback);
    }



    @Override
    public void loadHomeLayout(Activity context, HomeDataCallback callback) {
        // The request parameters are only the common versioned parameters, with nothing specific
        // to this page.
        RequestManager.getInstance(context).get("https://api.shop.example/shop/api/AppInfo/GetAppHomeV5",
                CommonParams.buildParamsWithVersion(context),
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String result) {
                        // 主頁頁面布局
                        LogUtil.verbose("tag_ABLEHomeFragmentV4", "首頁佈局數據：" + result);
                        HomeLayoutDataBean layoutDataBean = null;
                        boolean isUnlimited = false;
                        boolean hasLayoutData = false;
                        try {
                            // A malformed response leaves the bean null, so the callback gets
                            // false, false just as if the request had failed.
                            layoutDataBean = new Gson().fromJson(result, HomeLayoutDataBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (layoutDataBean != null) {
                            if (layoutDataBean.code == 0) {
                                // Only a code 0 response is cached, and it is stored even when
                                // content is empty. The cached copy is what checkUnlimitedLayout
                                // and loadModuleProducts read later.
                                HomeFragmentLayoutDataUtils.setLayoutData(context, result, layoutDataBean);


                                if (layoutDataBean.data != null &&
                                        layoutDataBean.data.content != null) {
                                    // Layout data counts only when there is at least one module
                                    // and the first module has a moduleType.
                                    hasLayoutData = layoutDataBean.data.content.size() > 0 && !TextUtils.isEmpty(layoutDataBean.data.content.get(0).moduleType);
                                    if (hasLayoutData) {
                                        // Stricter than the cached check: the last PRODUCT module
                                        // must also be Vertical_UNLIMITED with hasMore equal to 1.
                                        isUnlimited = TextUtils.equals(layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).moduleType, "PRODUCT") &&
                                                (TextUtils.equals(layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).productListType.productType, "Vertical_UNLIMITED") &&
                                                        layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).productListType.hasMore == 1);


                                        LogUtil.verbose("tag_ABLEHomeFragmentV4", "isUnlimited：" + isUnlimited);
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onHomeLayoutResult(hasLayoutData, isUnlimited);
                        }
                    }
                },
                new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String msg) {
                        // 數據讀取錯誤
                        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
                        if (callback != null) {
                            // A network failure shows a toast and reports no layout, which is the
                            // same outcome as a parse failure.
                            callback.onHomeLayoutResult(false, false);
                        }
                    }
                }
        );
    }

    @Override
    public void loadModuleProducts(Activity context, String moduleId, int pageIndex, HomeDataCallback callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        // Both values are sent as strings. A null moduleId becomes the text "null" through the
        // string join.
        params.put("ModuleId", moduleId + "");
        params.put("pageIndex", pageIndex + "");
        RequestManager.getInstance(context).get(
                "https://api.shop.example/shop/api/AppInfo/GetAppModuleV5",
                params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String result) {
                        LogUtil.verbose("tag_ABLEHomeFragmentV4", pageIndex + "more 首頁推薦模塊 產品list的數據：" + result);
                        ProductListBeanV5 dataBean = null;
                        boolean hasMore = false;
                        boolean canUse = false;
                        // The cached layout is read before parsing. It is passed to the callback
                        // even when nothing is appended, and it is null if no layout was ever
                        // cached.
                        HomeLayoutDataBean layoutDataBean = HomeFragmentLayoutDataUtils.getLayoutData(context);
                        Gson gson = new Gson();
                        try {
                            dataBean = gson.fromJson(result, ProductListBeanV5.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (dataBean != null && dataBean.data != null &&
                                dataBean.data.productListData != null &&
                                dataBean.data.productListData.size() > 0) {
                            // For example, page 2 of 3 total pages gives true, and page 3 gives
                            // false. A response with no products leaves both hasMore and canUse
                            // false.
                            hasMore = pageIndex < dataBean.data.totalPages;

                            // 主頁頁面布局
                            if (layoutDataBean != null) {
                                if (layoutDataBean.code == 0 && layoutDataBean.data != null && layoutDataBean.data.content != null) {
                                    // The cache is rewritten from the cached layout bean itself,
                                    // which is still the one that gets appended to.
                                    HomeFragmentLayoutDataUtils.setLayoutData(context, gson.toJson(layoutDataBean), layoutDataBean);
                                    // Same test as evaluateUnlimitedLayout on the cached layout,
                                    // with no hasMore check.
                                    canUse = layoutDataBean.data.content.size() > 0 &&
                                            !TextUtils.isEmpty(layoutDataBean.data.content.get(0).moduleType) &&
                                            (TextUtils.equals(layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).moduleType, "PRODUCT") &&
                                                    (TextUtils.equals(layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).productListType.productType, "Vertical_UNLIMITED")));
                                }
                            }
                            if (canUse) {
                                // Appends in place to the last module's product list in the cached
                                // bean, so repeated pages build up in that one bean.
                                layoutDataBean.data.content.get(layoutDataBean.data.content.size() - 1).productListData.addAll(dataBean.data.productListData);
                            }
                        }
                        if (callback != null) {
                            // hasProducts is canUse, so it is true only when this page was
                            // appended.
                            callback.onModuleResult(hasMore, canUse, layoutDataBean);
                        }
                    }
                },
                new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String msg) {
                        if (callback != null) {
                            // Failure reports hasMore true with no products and a null layout, so
                            // the view is told that more pages remain.
                            callback.onModuleResult(true, false, null);
                        }
                        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
                    }
                }
        );
    }
}
