/*
 * Loads product lists for four page kinds and reports every result through the
 * OnProductListModeListener passed into each call. onGetProductListData starts a first-page load
 * chosen by type, and onLoadingMoreData checks the previous page's totalPages before getDataMore
 * picks the matching load-more request. Plain product lists fetch a banner first and request the
 * first page only from inside the banner callbacks; the other kinds go straight to their list
 * requests. Product-list and home-recommended data come from RequestManager JSON parsed with Gson,
 * and the two product-detail kinds come from AllRequestUtils2. First-page paths answer through the
 * refresh callbacks, load-more paths through the loading-more callbacks, and each network failure
 * also shows a toast.
 */
package com.elreto.ui.product.mvp.productlist;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.ProductListBannerBean;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds no instance state, only the static log tag, so results depend entirely on the arguments
 * and the listener handed to each call.
 */
public class ProductListModeImpl implements ProductListMode {

    private static final String TAG = "ProductListModeImpl";

    /*
    type 0 = classId
    type 1 = 首頁推薦
    type 2 = product details related
    type 3 = product details recommend
    **/
    @Override
    public void onGetProductListData(final Activity activity, final int type, final String classId, final String moduleId, String searchKey, final String name, final OnProductListModeListener listener) {
        // When a banner is reported it always reaches the listener before the list refresh,
        // because getData is only called after the banner response or failure has arrived.
        if (type == PAGE_TYPE_PRODUCT_LIST) {

            Map<String, String> dataParams = CommonParams.buildParams(activity);
            // The empty-string concatenation turns a null classId into the text "null" rather than
            // dropping the parameter.
            dataParams.put("classId", "" + classId);
            dataParams.put("productName", "");

            RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/class/getbanners", dataParams, new RequestManager.JsonListener() {
                @Override
                public void xxJson(String json) {
                    LogUtil.verbose(TAG, "產品list的banner" + json);
                    Gson gson = new Gson();
                    ProductListBannerBean bean = null;
                    // A parse exception is only printed; bean stays null and the check below
                    // treats it the same as a response with no banners.
                    try {
                        bean = gson.fromJson(json, ProductListBannerBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A banner counts as present only when the first entry has a non-empty Image;
                    // for example data=[{Image:""}] loads the list with isShowBanner false and
                    // never calls onGetBannerDataSuccessfulListener.
                    if (bean == null || bean.data == null || bean.data.size() <= 0 || TextUtils.isEmpty(bean.data.get(0).Image)) {
                        getData(activity, classId, 1, 10, false, listener);
                    } else {
                        if (listener != null) {
                            listener.onGetBannerDataSuccessfulListener(bean);
                        }
                        // The first page is fixed at index 1 with 10 items, and isShowBanner true
                        // is passed through to onRefreshDataSuccessfulListener with the list.
                        getData(activity, classId, 1, 10, true, listener);
                    }

                }
            }, new RequestManager.FailureListener() {
                @Override
                public void failUrl(String error) {
                    // A failed banner request is not reported as an error; the list still loads,
                    // with isShowBanner false.
                    getData(activity, classId, 1, 10, false, listener);
                }
            });
        } else if (type == PAGE_TYPE_HOME_RECOMMENDED) {//首頁推薦模塊
            // For home-recommended lists the classId argument is what gets sent as the ModuleId
            // parameter.
            getHomeRecommandPagedList(activity, classId, listener);
        } else if (type == PAGE_TYPE_MAY_LIKE) {//product details related
            // Both product-detail kinds use moduleId as the product id.
            getMayLikeList(activity, moduleId, listener);
        } else if (type == PAGE_TYPE_MAY_LIKE_RECOMMENDED) {// product details recommend
            getRecommendedList(activity, moduleId, listener);
        }


    }

    /*
    type 0 = classId
    type 1 = 首頁推薦
    type 2 = product details related
    type 3 = product details recommend
    **/

    @Override
    public boolean onLoadingMoreData(Activity activity, final int type, String classId, ProductListBeanV5 bean, String moduleId, String searchKey, final String name, final int index, int size, final OnProductListModeListener listener) {
        // No request is started when the previous page is missing or index is past its totalPages;
        // with totalPages 3, index 3 still loads while index 4 reports no more and returns false.
        if (bean == null || bean.data == null || bean.data.totalPages < index) {
            if (listener != null) {
                listener.onLoadingMoreNoMoreListener();
            }
            return false;
        }
        // True only means a request was started; its outcome arrives later through the listener.
        getDataMore(activity, type, classId, moduleId, name, index, size, listener);
        return true;
    }

    /**
     * First-page load for a class: a non-empty page goes to onRefreshDataSuccessfulListener
     * followed by onShowFootViewListener(false), an empty or unparsable page is replaced by a new
     * ProductListBeanV5 and still reported as a refresh success, and a network failure calls
     * onRefreshDataErrorListener and toasts.
     */
    private void getData(final Activity activity, final String classId, final int index, int size, final boolean isShowBanner, final OnProductListModeListener listener) {
        Map<String, String> dataParams = CommonParams.buildParams(activity);
        dataParams.put("classId", "" + classId);
        dataParams.put("productName", "");
        dataParams.put("pageIndex", "" + index);
        dataParams.put("pageSize", "" + size);
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/eshopproduct/GetPagedListV5", dataParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG, "0產品list的數據：" + json);
                Gson gson = new Gson();
                ProductListBeanV5 bean = null;
                try {
                    bean = gson.fromJson(json, ProductListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs a non-empty productListData; anything else is replaced rather than
                // passed on.
                if (bean != null && bean.data != null && bean.data.productListData != null && bean.data.productListData.size() > 0) {
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, isShowBanner);
                    }
                    if (listener != null) {
                        listener.onShowFootViewListener(false);
                    }
                } else {
                    // The foot-view callback is not called for an empty first page.
                    bean = new ProductListBeanV5();
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, isShowBanner);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (listener != null) {
                    listener.onRefreshDataErrorListener();
                }
                // The toast text is whatever LanguageDaoUtils returns for the "NetworkError" flag.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });

    }

    /**
     * Only the product-list type sends pageSize; home recommended sends ModuleId and pageIndex,
     * and the two product-detail types send eshopProductId and pageIndex. A type matching no
     * branch starts no request.
     */
    private void getDataMore(final Activity activity, int type, final String classId, String moduleId, final String searchKey, final int index, int size, final OnProductListModeListener listener) {
        if (type == PAGE_TYPE_HOME_RECOMMENDED) {
            getMoreHomeRecommandPagedList(activity, classId, index, listener);
        } else if (type == PAGE_TYPE_PRODUCT_LIST) {
            // Product-list requests start from buildParams, while the other three types start from
            // buildParamsWithVersion.
            Map<String, String> dataParams = CommonParams.buildParams(activity);
            dataParams.put("classId", "" + classId);
            dataParams.put("productName", "");
            dataParams.put("pageIndex", "" + index);
            dataParams.put("pageSize", "" + size);
            getPagedList(activity, index, dataParams, listener);
        } else if (type == PAGE_TYPE_MAY_LIKE) {
            Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
            params.put("eshopProductId", moduleId);
            params.put("pageIndex", "" + index);
            getProductDeatilRelatedProductList(activity, index, params, listener);
        } else if (type == PAGE_TYPE_MAY_LIKE_RECOMMENDED) {
            Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
            params.put("eshopProductId", moduleId);
            params.put("pageIndex", "" + index);
            getMoreRecommendedProductList(activity, index, params, listener);
        }
    }


    /*
     * 獲取首頁推薦模塊列表
     * */
    private void getHomeRecommandPagedList(final Activity activity, final String moduleId, final OnProductListModeListener listener) {
        // The first home-recommended page is always requested as pageIndex 1 and no page size is
        // sent.
        Map<String, String> dataParams = CommonParams.buildParamsWithVersion(activity);
        dataParams.put("ModuleId", "" + moduleId);
        dataParams.put("pageIndex", "" + 1);
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/AppInfo/GetAppModuleV5", dataParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG, "首頁推薦模塊 產品list的數據：" + json);
                Gson gson = new Gson();
                ProductListBeanV5 bean = null;
                try {
                    bean = gson.fromJson(json, ProductListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.data != null && bean.data.productListData != null && bean.data.productListData.size() > 0) {
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                    if (listener != null) {
                        listener.onShowFootViewListener(false);
                        LogUtil.verbose(TAG, "首頁推薦模塊 產品list的數據：" + "onShowFootViewListener(false);");
                    }


                } else {
                    // The empty result is given a Data with an empty list, so the refresh callback
                    // receives a bean whose productListData is non-null.
                    bean = new ProductListBeanV5();
                    bean.data = bean.new Data();
                    bean.data.productListData = new ArrayList<>();
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (listener != null) {
                    listener.onRefreshDataErrorListener();
                }
                // The failure path reports a refresh error, not a load-more error, because this is
                // the first page.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    //更多 首頁推薦
    private void getMoreHomeRecommandPagedList(final Activity activity, String moduleId, final int index, final OnProductListModeListener listener) {
        Map<String, String> dataParams = CommonParams.buildParamsWithVersion(activity);
        dataParams.put("ModuleId", "" + moduleId);
        dataParams.put("pageIndex", "" + index);
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/AppInfo/GetAppModuleV5", dataParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG, index + "more 首頁推薦模塊 產品list的數據：" + json);
                Gson gson = new Gson();
                ProductListBeanV5 bean = null;
                try {
                    bean = gson.fromJson(json, ProductListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unparsable page becomes an empty bean with an empty list and makes
                // no foot-view call, but load-more success is still reported below.
                if (bean == null || bean.data == null || bean.data.productListData == null || bean.data.productListData.size() <= 0) {
                    bean = new ProductListBeanV5();
                    bean.data = bean.new Data();
                    bean.data.productListData = new ArrayList<>();
                } else {
                    // Uses >=, so any index at or beyond totalPages counts as the last page; with
                    // totalPages 5, index 5 shows the no-more foot view and index 4 does not.
                    if (index >= bean.data.totalPages) {//最後一頁
                        if (listener != null) {
                            listener.onShowFootViewListener(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onShowFootViewListener(false);
                        }
                    }
                }
                if (listener != null) {
                    // Load-more success is reported for both full and empty pages; only a network
                    // failure reaches onLoadingMoreErrorListener.
                    listener.onLoadingMoreSuccessfulListener(bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (listener != null) {
                    listener.onLoadingMoreErrorListener();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /*
     * 獲取我們推薦列表(詳情頁的推薦)
     * */
    private void getRecommendedList(final Activity activity, String productId, final OnProductListModeListener listener) {

        // AllRequestUtils2 does the request and parsing; this callback only sees its success flag
        // and the bean it produced.
        AllRequestUtils2 allRequestUtils = new AllRequestUtils2();
        // The first page wraps the product id in a ProductDetailBody, whereas load-more for this
        // type sends a params map instead.
        allRequestUtils.getProductByRecommend(activity, new ProductDetailBody(productId, 0), new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 bean) {
                // When isSuccess is false the bean is replaced by a new empty one and still
                // reported as a refresh success, with no foot-view call.
                if (isSuccess) {
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                    if (listener != null) {
                        listener.onShowFootViewListener(false);
                    }
                } else {
                    bean = new ProductListBeanV5();
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                }
            }

            @Override
            public void failListener() {
                if (listener != null) {
                    listener.onRefreshDataErrorListener();
                }
                // Only failListener counts as an error for the view; an unsuccessful flag does
                // not.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /*
     * 獲取may like列表(詳情頁的may like要用到)
     * */
    private void getMayLikeList(final Activity activity, String productId, final OnProductListModeListener listener) {
        AllRequestUtils2 allRequestUtils = new AllRequestUtils2();
        // Same flow as getRecommendedList, but through getProductByLike.
        allRequestUtils.getProductByLike(activity, new ProductDetailBody(productId, 0), new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 bean) {
                // An unsuccessful flag is handled like an empty list: a fresh bean goes to the
                // refresh callback and no foot-view call is made.
                if (isSuccess) {
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                    if (listener != null) {
                        listener.onShowFootViewListener(false);
                    }
                } else {
                    bean = new ProductListBeanV5();
                    if (listener != null) {
                        listener.onRefreshDataSuccessfulListener(bean, false);
                    }
                }
            }

            @Override
            public void failListener() {
                if (listener != null) {
                    listener.onRefreshDataErrorListener();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }


    /*
     * 加载更多分类列表
     * */
    private void getPagedList(final Activity activity, final int index, Map<String, String> dataParams, final OnProductListModeListener listener) {

        // Sends the map built in getDataMore, so the page index and size come from the caller.
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/eshopproduct/GetPagedListV5", dataParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                Gson gson = new Gson();
                ProductListBeanV5 bean = null;
                try {
                    bean = gson.fromJson(json, ProductListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unparsable page becomes a new empty bean and skips the foot-view
                // call.
                if (bean == null || bean.data == null || bean.data.productListData == null || bean.data.productListData.size() <= 0) {
                    bean = new ProductListBeanV5();
                } else {
                    // Uses ==, unlike the home-recommended load-more: only an index exactly equal
                    // to totalPages shows the no-more foot view.
                    if (index == bean.data.totalPages) {//最後一頁
                        if (listener != null) {
                            listener.onShowFootViewListener(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onShowFootViewListener(false);
                        }
                    }
                }
                // The bean, full or empty, is always passed to onLoadingMoreSuccessfulListener
                // once a response arrives.
                if (listener != null) {
                    listener.onLoadingMoreSuccessfulListener(bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (listener != null) {
                    listener.onLoadingMoreErrorListener();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });

    }

    // product details related;
    private void getProductDeatilRelatedProductList(final Activity activity, final int index, Map<String, String> dataParams, final OnProductListModeListener listener) {
        AllRequestUtils2 allRequestUtils = new AllRequestUtils2();
        // Reuses getProductByLike with the params map; the first-page path passes a
        // ProductDetailBody instead.
        allRequestUtils.getProductByLike(activity, dataParams, new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 bean) {
                if (isSuccess) {
                    // On success the last-page test reads bean.data.totalPages directly and
                    // compares with ==, so with totalPages 4 only index 4 passes true.
                    if (index == bean.data.totalPages) {//最後一頁
                        if (listener != null) {
                            listener.onShowFootViewListener(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onShowFootViewListener(false);
                        }
                    }
                } else {
                    // An unsuccessful flag yields a new empty bean that is still reported as a
                    // load-more success.
                    bean = new ProductListBeanV5();
                }
                if (listener != null) {
                    listener.onLoadingMoreSuccessfulListener(bean);
                }
            }

            @Override
            public void failListener() {
                if (listener != null) {
                    listener.onLoadingMoreErrorListener();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /*
     * 加载更多推荐列表（詳情頁的推薦）
     * */
    private void getMoreRecommendedProductList(final Activity activity, final int index, Map<String, String> dataParams, final OnProductListModeListener listener) {
        AllRequestUtils2 allRequestUtils = new AllRequestUtils2();
        // Same load-more flow as getProductDeatilRelatedProductList, but through
        // getProductByRecommend.
        allRequestUtils.getProductByRecommend(activity, dataParams, new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 bean) {
                if (isSuccess) {
                    // Compares with ==: only the index equal to totalPages shows the no-more foot
                    // view.
                    if (index == bean.data.totalPages) {//最後一頁
                        if (listener != null) {
                            listener.onShowFootViewListener(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onShowFootViewListener(false);
                        }
                    }
                } else {
                    // An unsuccessful flag yields a new empty bean that is still reported as a
                    // load-more success.
                    bean = new ProductListBeanV5();
                }
                if (listener != null) {
                    listener.onLoadingMoreSuccessfulListener(bean);
                }
            }

            @Override
            public void failListener() {
                if (listener != null) {
                    listener.onLoadingMoreErrorListener();
                }
                // A network failure reports a load-more error and shows the localized
                // "NetworkError" toast.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });

    }

}
