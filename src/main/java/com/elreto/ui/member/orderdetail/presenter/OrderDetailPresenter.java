/*
 * Drives an order detail screen through an OrderDetailView2: loading the order, cancelling it, and
 * uploading a payment proof image. Loading and cancelling hand the request to AllRequestUtils and
 * interpret its callback here. Uploading is a two-step chain: the file upload returns a URL, which
 * is then posted together with the order number to a second endpoint. uploadPicture opens a
 * progress dialog itself, and each exit of its chain dismisses it. cancelOrder never opens one and
 * dismisses only on network failure or an unparsable reply.
 */
package com.elreto.ui.member.orderdetail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.event.OrderDeletedEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.UpLoadPicBean;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * 订单详情2的Presenter
 * 处理订单详情加载、取消订单、上传图片等业务逻辑
 */
public class OrderDetailPresenter {
    /**
     * May be null. The load success callback then does nothing, while the other paths still show
     * their toasts and dialogs but skip the view calls.
     */
    private OrderDetailView2 view;
    
    public OrderDetailPresenter(OrderDetailView2 view) {
        this.view = view;
    }
    
    /**
     * 加载订单详情
     * @param activity 当前活动
     * @param orderId 订单ID
     */
    public void loadOrderDetail(final Activity activity, String orderId) {
        AllRequestUtils.onGetOrderDetail(activity, orderId, new AllRequestUtils.RequestCallBack<OrderDetailBeanV7>() {
            @Override
            public void successListener(boolean resultBool, OrderDetailBeanV7 orderDetailBean) {
                if (view == null) {
                    return;
                }
                
                // Progress is hidden before branching, so it goes away whether the detail or the
                // failure state is shown.
                view.hideProgress();
                
                // On success, orderId and orderNo from the bean's data are cached through
                // ABLEStaticUtils before showOrderDetail runs.
                if (resultBool) {
                    // 保存订单描述
                    ABLEStaticUtils.setOrderDesc(orderDetailBean.data.orderId, orderDetailBean.data.orderNo);
                    // 加载成功，显示订单详情
                    view.showOrderDetail(orderDetailBean);
                } else {
                    // 加载失败
                    view.showLoadFailed();
                }
            }
            
            @Override
            public void failListener() {
                if (view != null) {
                    view.hideProgress();
                    view.showLoadFailed();
                }
                // The toast uses the activity directly, so it appears even when the view is null.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
    
    /**
     * 取消订单
     * @param activity 当前活动
     * @param orderId 订单ID
     */
    public void cancelOrder(final Activity activity, String orderId) {
        // The callback is raw, so the success object arrives untyped and is cast to String before
        // being parsed as a JSON object with status and msg fields.
        AllRequestUtils.cancelOrder(activity, orderId, new AllRequestUtils.RequestCallBack() {
            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
            
            @Override
            public void successListener(boolean resultBool, Object object) {
                try {
                    // getString throws when status or msg is missing, and the cast fails if the
                    // object is not a String. Either case lands in the catch, which only dismisses
                    // the progress dialog and shows no message.
                    JSONObject jsonObject = new JSONObject((String) object);
                    String status = jsonObject.getString("status");
                    String massage = jsonObject.getString("msg");
                    
                    // Status "100" counts as cancelled: the server msg is shown as success, the
                    // view is told, and an OrderDeletedEvent is posted for EventBus subscribers.
                    // Any other status shows msg as an info dialog and leaves the view untouched.
                    if (TextUtils.equals("100", status)) {
                        // 取消成功
                        DiaLogUtils.showSuccess(activity, massage);
                        if (view != null) {
                            view.onOrderCancelled();
                        }
                        // 发送订单删除事件
                        EventBus.getDefault().post(new OrderDeletedEvent());
                    } else {
                        DiaLogUtils.showInfo(activity, massage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                }
            }
        });
    }
    
    /**
     * 上传付款凭证
     * @param activity 当前活动
     * @param imgFile 图片文件
     * @param orderNo 订单号
     */
    public void uploadPicture(final Activity activity, File imgFile, final String orderNo) {
        // The dialog opened here is closed on every branch below, including an unparsable reply
        // and both network failures.
        DiaLogUtils.showProgress(activity, LanguageDaoUtils.getStrByFlag(activity, "uploadData"));
        
        // Uses buildParams rather than the versioned variant, so only the common parameters travel
        // with the file.
        Map<String, String> param = CommonParams.buildParams(activity);
        String url = "https://api.shop.example/shop/api/file/upload";
        
        RequestManager.getInstance(activity).upload(activity, url, param, imgFile.getName(), imgFile, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                LogUtil.verbose("OrderDetailV3Presenter", "图片上传返回数据" + result);
                UpLoadPicBean upLoadPicBean = null;
                try {
                    // A malformed reply leaves the bean null. That branch only dismisses and logs,
                    // so the user sees no message.
                    upLoadPicBean = new Gson().fromJson(result, UpLoadPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if (upLoadPicBean != null) {
                    // The second request runs only when the upload returned a non-empty data.Url.
                    // For example, a reply carrying a Url posts orderno plus that url, while a
                    // reply with a null data or an empty Url shows the server msg as an error.
                    if (upLoadPicBean.data != null && !TextUtils.isEmpty(upLoadPicBean.data.Url)) {
                        // 调用另一个上传图片接口
                        Map<String, String> param2 = CommonParams.buildParams(activity);
                        // orderNo is final so the nested callbacks can still read it after
                        // uploadPicture has returned.
                        param2.put("orderno", orderNo);
                        param2.put("url", upLoadPicBean.data.Url);
                        String url2 = "https://api.shop.example/shop/api/order/UploadBankTrans";
                        
                        RequestManager.getInstance(activity).post(url2, param2, new RequestManager.JsonListener() {
                            @Override
                            public void xxJson(String s) {
                                // Only a reply with status "100" from the second endpoint counts as
                                // success. Otherwise the server msg is shown.
                                DiaLogUtils.dismissProgress();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // optString returns an empty string for a missing field, so a
                                    // reply without status also fails this check and shows an
                                    // empty error text.
                                    if (!TextUtils.equals("100", jsonObject.optString("status"))) {
                                        DiaLogUtils.showError(activity, "" + jsonObject.optString("msg"));
                                        return;
                                    }
                                } catch (Exception e) {
                                    // Only invalid JSON reaches here, since optString does not
                                    // throw. It reports a network error and skips onUploadSuccess.
                                    e.printStackTrace();
                                    DiaLogUtils.showError(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                                    return;
                                }
                                if (view != null) {
                                    view.onUploadSuccess();
                                }
                            }
                        }, new RequestManager.FailureListener() {
                            @Override
                            public void failUrl(String s) {
                                DiaLogUtils.dismissProgress();
                                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                            }
                        });
                    } else {
                        DiaLogUtils.dismissProgress();
                        // The empty-string prefix turns a null msg into the text "null" rather
                        // than passing null to the dialog.
                        DiaLogUtils.showError(activity, "" + upLoadPicBean.msg);
                    }
                } else {
                    DiaLogUtils.dismissProgress();
                    LogUtil.verbose("OrderDetailV3Presenter", result);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
