/*
 * Drives an order list screen. loadFirstPage and loadPage fetch one page of orders for a status
 * filter from the same paged endpoint and pass the result to an OrderListView. buyAgain,
 * deleteOrder and cancelOrder act on a single order and report through progress dialogs, toasts
 * and EventBus events. The first page either replaces the list with showOrders or calls showEmpty,
 * and later pages go through appendOrders; both decide on showNoMoreData from totalPages and count
 * in the reply. Pages are numbered from 1, and the caller keeps track of the page index because
 * nothing here stores it.
 */
package com.elreto.ui.member.order.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.event.ActivityRefHolder;
import com.elreto.base.event.OrderDeletedEvent;
import com.elreto.base.event.OrderListRefreshEvent;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.BuyAgainBean;
import com.elreto.base.model.member.OrderListBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.Map;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderListPresenter {

    /**
     * Set once in the constructor and may be null. Each callback checks it, so with no view only
     * dialogs, toasts and events still happen.
     */
    private OrderListView view;
    private int pageSize = 10;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    // 再次購買
    public void buyAgain(Activity activity, String orderId) {
        // buyAgain and both list loads start from the versioned common params, while deleteOrder
        // uses buildParams.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("orderId", orderId);
        DiaLogUtils.showProgress(activity, LanguageDaoUtils.getStrByFlag(activity, "loading"));
        // The progress dialog shown above is dismissed on success and on failure; the failure path
        // also shows a toast.
        RequestManager.getInstance(activity).post("https://api.vendor.example/vendor/api/Order/BuyAgain", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_OrderListPresenter", "再次购买响应:" + json);
                DiaLogUtils.dismissProgress();
                if (view != null) {
                    view.hideLoading();
                }
                try {
                    Gson gson = new Gson();
                    BuyAgainBean bean = gson.fromJson(json, BuyAgainBean.class);
                    // Only code 0 counts as success. A non-zero code or a body Gson cannot parse
                    // ends silently, after the dialog has already been dismissed.
                    if (bean != null && bean.getCode() == 0) {
                        // The calling activity is posted wrapped in an ActivityRefHolder before
                        // CartUpdateEvent, so subscribers get both the activity reference and the
                        // cart change.
                        EventBus.getDefault().post(new ActivityRefHolder(activity));
                        EventBus.getDefault().post(new CartUpdateEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    // 首次加載
    public void loadFirstPage(Activity activity, int status) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The status filter goes out as a string, for example 2 becomes "2".
        params.put("status", "" + status);
        // The first page is always index 1, which matches the totalPages <= 1 check below.
        params.put("pageIndex", "1");
        RequestManager.getInstance(activity).get("https://api.vendor.example/vendor/api/order/getPagedlistV6", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_OrderListPresenter", "==獲取訂單列表==第1页:" + pageSize + "个" + json);
                // The first load ends the loading state, while later pages end the refresh state
                // through hideRefresh.
                if (view != null) {
                    view.hideLoading();
                }
                Gson gson = new Gson();
                // Stays null when parsing throws, so a malformed body falls into the showEmpty
                // branch.
                OrderListBeanV5 orderBean = null;
                try {
                    orderBean = gson.fromJson(json, OrderListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing data object, a missing orderList or a list with zero entries all lead
                // to showEmpty, the same as a parse failure.
                if (orderBean != null && orderBean.data != null && orderBean.data.orderList != null && orderBean.data.orderList.size() > 0) {
                    if (view != null) {
                        view.showOrders(orderBean);

                        // 判断是否还有更多数据
                        if (orderBean.data.totalPages <= 1 && orderBean.data.count >= 7) {
                            view.showNoMoreData();
                        }
                    }
                } else {
                    if (view != null) view.showEmpty();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                // On failure the list already shown is left unchanged; only the loading state ends
                // and a toast appears.
                if (view != null) {
                    view.hideLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    // 獲取指定頁數據
    public void loadPage(Activity activity, int status, final int pageIndex) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("status", "" + status);
        // pageIndex is sent as given, so callers pass 2 or higher after loadFirstPage.
        params.put("pageIndex", "" + pageIndex);

        LogUtil.verbose("tag_OrderListPresenter", "==獲取訂單列表== pageIndex==" + pageIndex);

        RequestManager.getInstance(activity).get("https://api.vendor.example/vendor/api/order/getPagedlistV6", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_OrderListPresenter", "==獲取訂單列表==第pageIndex页:" + pageSize + "个" + json);
                if (view != null) {
                    // Called before parsing, so the refresh indicator stops even when the reply is
                    // unusable.
                    view.hideRefresh();
                }
                Gson gson = new Gson();
                OrderListBeanV5 orderBean = null;
                try {
                    orderBean = gson.fromJson(json, OrderListBeanV5.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty, missing or unparsable page leaves the list unchanged and does not
                // trigger showNoMoreData either.
                if (orderBean != null && orderBean.data != null && orderBean.data.orderList != null && orderBean.data.orderList.size() > 0) {
                    if (view != null) {
                        view.appendOrders(orderBean);

                        // 判断是否还有更多数据
                        if (orderBean.data.totalPages <= pageIndex && orderBean.data.count >= 7) {
                            view.showNoMoreData();
                        }
                    }
                }
                // 此处不调用showEmpty()
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                if (view != null) {
                    view.hideRefresh();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    // 刪除訂單
    public void deleteOrder(Activity activity, String orderId) {
        Map<String, String> params = CommonParams.buildParams(activity);
        // The id is sent in array form, for example 42 becomes "[42]".
        params.put("orderId", "[" + orderId + "]");
        DiaLogUtils.showProgress(activity, LanguageDaoUtils.getStrByFlag(activity, "loading"));
        RequestManager.getInstance(activity).post("https://api.vendor.example/vendor/api/order/DeleteOrderV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_OrderListPresenter", "刪除訂單:" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // code is read as a string and compared with "0". getString throws when code
                    // or message is missing, and that path ends in the catch, which only dismisses
                    // the progress dialog.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (TextUtils.equals("0", code)) {
                        // On success the server message is shown, then OrderDeletedEvent and
                        // OrderListRefreshEvent are posted so subscribers can update or reload
                        // their lists.
                        DiaLogUtils.showSuccess(activity, message);
                        EventBus.getDefault().post(new OrderDeletedEvent());
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                    } else {
                        // A non-zero code shows the server's message as an info dialog and posts
                        // no events.
                        DiaLogUtils.showInfo(activity, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Hands the request to AllRequestUtils.cancelOrder and only interprets its reply. Unlike
     * deleteOrder, it shows no progress dialog here.
     */
    public void cancelOrder(Activity activity, String orderId) {
        AllRequestUtils.cancelOrder(activity, orderId, new AllRequestUtils.RequestCallBack() {
            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }

            @Override
            public void successListener(boolean isSuccess, Object object) {
                try {
                    // The reply object is cast to String; any other type throws, and the catch
                    // handles it.
                    JSONObject jsonObject = new JSONObject((String) object);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // Success here is status "100" with a msg field, a different reply shape from
                    // deleteOrder's code "0" and message, yet both success paths post the same two
                    // events.
                    if (TextUtils.equals("100", status)) {
                        DiaLogUtils.showSuccess(activity, msg);
                        EventBus.getDefault().post(new OrderDeletedEvent());
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                    } else {
                        DiaLogUtils.showInfo(activity, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                }
            }
        });
    }
}
