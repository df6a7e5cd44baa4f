/*
 * Drives each payment channel for one order. It asks the shop server for a channel-specific
 * payload, then either starts an SDK flow or hands a ready request to the PayCallback, and after
 * success marks the order paid and schedules UI follow-ups. Alipay replies go to a callback class
 * that starts a worker thread, whose result returns on the UI thread to handleAlipayResult. PayPal
 * and WeChat requests are built here and passed out through onPayPalStart and onWechatPayStart,
 * and the PayPal outcome comes back through handleActivityResult. Two fields are shared state:
 * payStyle is loaded by the getPayType requests and changed by loadPayStyle, and progressDialog is
 * written by delayed runnables and dismissed by delayed success handlers.
 */
package com.elreto.ui.pay.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.LogisticsBody;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.pay.PayPalBean;
import com.elreto.base.model.pay.PayStyleBean;
import com.elreto.base.model.pay.PaypalResultBean;
import com.elreto.base.model.pay.PrePay;
import com.elreto.base.model.pay.WxPayConstantsBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.util.pay.DESUtil;
import com.elreto.base.util.pay.alipay.PayResult;
import com.elreto.base.util.pay.alipay.PayResultV1;
import com.google.gson.Gson;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentModelImpl implements PayHandler {

    /**
     * Only markOrderPaid and markOnlineOrderPaid read this field. The pay methods take their own
     * sourceTag parameter, which shadows it, so the order marked paid is whatever this field holds
     * at that moment.
     */
    public String sourceTag;
    /**
     * With 0, requests send only orderId and success goes through markOrderPaid. With 1, requests
     * also send category=Coupon and success goes through markOnlineOrderPaid. Any other value
     * sends no orderId and marks nothing, but the success UI timers still run.
     */
    public int payMode;
    /**
     * Holds the last getPayType list. requestPrePay and requestPayStyles replace it, setting it to
     * null first, and loadPayStyle edits it in place, so loadPayStyle needs one of those requests
     * to have succeeded.
     */
    private PayStyleBean payStyle;
    /**
     * Package-private so AlipayProgressRunnable and ProgressShowRunnable can store the dialog they
     * show. The 3 s handlers in handleAlipayResult dismiss whatever this holds when they run.
     */
    ProgressDialog progressDialog;

    public PaymentModelImpl(String sourceTag, int payMode) {
        this.sourceTag = sourceTag;
        this.payMode = payMode;
    }


    /**
     * GETs an order string from GetAlipayGlobalHkUserString and hands the reply to
     * AlipayGlobalHkCallback. Its worker runs Alipay pay(String), and the result ends in
     * handleAlipayResult as type 3.
     */
    @Override
    public void payWithPayPal(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        // The same orderId/category block appears in each channel method. With payMode 0 and id
        // "A1", the params gain orderId=A1; with payMode 1 they also gain category=Coupon.
        if (payMode == 0) {
            params.put("orderId", sourceTag);
        } else if (payMode == 1) {
            params.put("orderId", sourceTag);
            params.put("category", "Coupon");
        }
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/GetAlipayGlobalHkUserString", params, new AlipayGlobalHkCallback(this, activity, callBack), new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                // On a transport failure the caller is notified through showLoading and a
                // localized "NetworkError" toast appears. A reply with an empty msg gets neither,
                // because the callback class drops it.
                if (callBack != null) {
                    callBack.showLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * POSTs to GetPayPalPayStr and parses the reply as a PayPalBean. On status 100 with data it
     * builds the PayPal payment through startPayPal. Every failure path ends in showLoading, and a
     * non-100 status also toasts the server msg.
     */
    @Override
    public void payWithUnionPay(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        if (payMode == 0) {
            params.put("orderId", sourceTag + "");
        } else if (payMode == 1) {
            params.put("orderId", sourceTag + "");
            params.put("category", "Coupon");
        }
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/pay/GetPayPalPayStr", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_PaymentModelImpl", "新版Paypal支付数据：" + json);
                PayPalBean payPalBean = null;
                try {
                    // Gson throws on malformed JSON. The catch leaves payPalBean null, which falls
                    // through to the showLoading branch at the end.
                    payPalBean = new Gson().fromJson(json, PayPalBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payPalBean != null) {
                    if (payPalBean.status == 100) {
                        if (payPalBean.data != null) {
                            // A non-empty items list selects type 1, an itemized payment with
                            // shipping and tax. A null or empty list selects type 2, a
                            // single-amount sale. For example, three cart items give type 1, and
                            // items=null gives type 2.
                            if (payPalBean.data.items != null && payPalBean.data.items.size() > 0) {
                                // 购物车结算
                                startPayPal(1, payPalBean, callBack);
                            } else {
                                startPayPal(2, payPalBean, callBack);
                            }
                        } else {
                            // Status 100 with no data only calls showLoading; no toast is shown.
                            if (callBack != null) {
                                callBack.showLoading();
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.showLoading();
                        }
                        ABLEToastUtils.showToast(activity, payPalBean.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.showLoading();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                if (callBack != null) {
                    callBack.showLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * GETs an order string from GetAlipayGlobalCnUserString and hands the reply to
     * AlipayGlobalCnCallback. Its worker runs Alipay payV2, and the result ends in
     * handleAlipayResult as type 4. Failures are handled as in payWithPayPal.
     */
    @Override
    public void payWithCod(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        if (payMode == 0) {
            params.put("orderId", sourceTag);
        } else if (payMode == 1) {
            params.put("orderId", sourceTag);
            params.put("category", "Coupon");
        }
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/GetAlipayGlobalCnUserString", params, new AlipayGlobalCnCallback(this, activity, callBack), new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                if (callBack != null) {
                    callBack.showLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });


    }

    /**
     * POSTs to GetWeChatPayStr and, on status 100 with data, builds a WeChat PayReq through
     * launchWeChatPay. Around the request it stores a wxpay count tip in shared preferences: "0"
     * for payMode 0, "1" for payMode 1, and "" when the server rejects the order or the request
     * fails.
     */
    @Override
    public void payWithBalance(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map params = CommonParams.buildParams(activity);
        if (payMode == 0) {
            params.put("orderId", sourceTag + "");
            //微信支付
            ABLESharedPreferencesUtils.setwxpayCountTip(activity, "0");
        } else if (payMode == 1) {
            params.put("orderId", sourceTag + "");
            params.put("category", "Coupon");
            ABLESharedPreferencesUtils.setwxpayCountTip(activity, "1");
        }
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/pay/GetWeChatPayStr", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose("tag_ABLEPaymentActivity", "微信付款数据：" + json);
                WxPayConstantsBean wxPayBean = null;

                try {
                    // Parsing uses the Gson from GsonUtils rather than new Gson(). A parse failure
                    // leaves wxPayBean null.
                    wxPayBean = new GsonUtils().getGson().fromJson(json, WxPayConstantsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null bean, or status 100 with null data, stops here. There is no toast and no
                // callback, and the tip stays as set before the request.
                if (wxPayBean != null) {
                    if (wxPayBean.status == 100) {
                        if (wxPayBean.data != null) {
                            //实例化PayReq
                            launchWeChatPay(wxPayBean, callBack);
                        }
                    } else {
                        // Shows the server msg; appending "" turns a null msg into the text
                        // "null". The tip is then cleared.
                        ABLEToastUtils.showToast(activity, wxPayBean.msg + "");
                        ABLESharedPreferencesUtils.setwxpayCountTip(activity, "");
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                ABLESharedPreferencesUtils.setwxpayCountTip(activity, "");
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * POSTs to GetAliPayStringV2 and hands the reply to AlipayV2Callback. Its worker runs Alipay
     * payV2, and the result ends in handleAlipayResult as type 1.
     */
    @Override
    public void payWithCard(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        if (payMode == 0) {
            params.put("orderId", sourceTag);
        } else if (payMode == 1) {
            params.put("orderId", sourceTag);
            params.put("category", "Coupon");
        }
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/pay/GetAliPayStringV2", params, new AlipayV2Callback(this, activity, callBack), new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                if (callBack != null) {
                    callBack.showLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Fetches the order detail through AllRequestUtils.onGetOrderDetail behind a "loading" dialog
     * and delivers it to onOrderDetail. No payment starts here. The dialog closes on both success
     * and failure, and only failure shows a toast.
     */
    @Override
    public void payWithWechat(final Activity activity, final String sourceTag, final PayCallback callBack) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "loading"));
        AllRequestUtils.onGetOrderDetail(activity, sourceTag, new AllRequestUtils.RequestCallBack<OrderDetailBeanV7>() {
            @Override
            public void successListener(boolean isSuccess, OrderDetailBeanV7 resultBean) {
                // When isSuccess is false, the dialog still closes, but neither onOrderDetail nor
                // a toast follows.
                if (isSuccess) {
                    if (callBack != null) {
                        callBack.onOrderDetail(resultBean);
                    }
                }
                try {
                    // dismiss is wrapped because it can throw if the dialog's window is no longer
                    // attached when the reply arrives. The exception is only printed.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failListener() {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Loads the payment-method list from getPayType, without the Coupon category, into payStyle. A
     * non-empty list with a non-blank first Flag gets its first entry preselected and goes to
     * showPayStyle. An empty list, a blank first Flag, a parse failure or a network failure all
     * fall back to showContent, and the network failure also shows a toast.
     */
    @Override
    public void requestPrePay(final Activity activity, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/getPayType", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                Log.e("tag_PaymentModelImpl", "原版付款方式返回:xxxxx" + json);
                Gson gson = new Gson();
                // Cleared before parsing so that a failed parse cannot leave the previous list in
                // place for loadPayStyle.
                payStyle = null;
                try {
                    payStyle = gson.fromJson(json, PayStyleBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payStyle != null && payStyle.data != null && payStyle.data.size() > 0 && !TextUtils.isEmpty(payStyle.data.get(0).Flag)) {
                    // Only the first entry is preselected; the other entries keep the check value
                    // parsed from the reply.
                    payStyle.data.get(0).check = true;
                    if (callBack != null) {
                        callBack.showPayStyle(payStyle);
                    }
                } else {
                    if (callBack != null) {
                        callBack.showContent();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                if (callBack != null) {
                    callBack.showContent();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Marks the tapped entry as the only checked method and reports its Flag. payStyle must
     * already be loaded: a null payStyle, or a clickPosition outside 0..size-1, throws. For
     * example, with three entries and clickPosition 2, the checks become false, false, true and
     * paymentFlag is the Flag of entry 2.
     */
    @Override
    public void loadPayStyle(int clickPosition, PayCallback callBack) {
        String paymentFlag = payStyle.data.get(clickPosition).Flag;
        for (int i = 0; i < payStyle.data.size(); i++) {
            if (i == clickPosition) {
                payStyle.data.get(i).check = true;
            } else {
                payStyle.data.get(i).check = false;
            }
        }
        if (callBack != null) {
            callBack.onPayStyleResult(payStyle, paymentFlag);
        }
    }

    /**
     * POSTs orderId and the chosen paymentFlag to PrePay behind a "loading" dialog, then hands the
     * parsed PrePay to showPrePay.
     */
    @Override
    public void payWithVoucher(final Activity activity, String sourceTag, String paymentFlag, final PayCallback callBack) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "loading"));
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("orderId", sourceTag);
        params.put("paymentFlag", paymentFlag);
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/checkout/PrePay", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {

                try {
                    // The dialog is dismissed before parsing, so it closes even when parsing
                    // fails.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                PrePay foreignPay = null;
                try {
                    foreignPay = gson.fromJson(json, PrePay.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or null data stops here. The dialog is already gone, and the
                // caller gets no callback or toast.
                if (foreignPay != null) {
                    if (foreignPay.data != null) {
                        if (callBack != null) {
                            callBack.showPrePay(foreignPay);
                        }
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * POSTs orderId and paymentFlag to ConponPrePay and passes the parsed PrePay to
     * onPrePayLoaded. No dialog is shown. Unparseable replies and null data give no feedback; only
     * a network failure shows a toast.
     */
    @Override
    public void payWithSavedCard(final Activity activity, String sourceTag, String paymentFlag, final PayCallback callBack) {
        Map<String, String> prePayParams = CommonParams.buildParams(activity);
        prePayParams.put("orderId", sourceTag);
        prePayParams.put("paymentFlag", paymentFlag);
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/Preferential/ConponPrePay", prePayParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                Log.e("tag_PaymentModelImpl", "結算匯率轉換返回為:" + json);
                Gson gson = new Gson();
                PrePay rePayBeanNew = null;
                try {
                    rePayBeanNew = gson.fromJson(json, PrePay.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rePayBeanNew != null) {
                    if (rePayBeanNew.data != null) {
                        if (callBack != null) {
                            callBack.onPrePayLoaded(rePayBeanNew);
                        }
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Handles the return from the PayPal screen. The payment counts as done only for requestCode
     * 1, resultCode -1 (Activity.RESULT_OK) and a PaymentConfirmation whose response.state is
     * "approved". Every other path, including an exception while logging or parsing, ends in
     * showLoading.
     */
    @Override
    public void handleActivityResult(final Activity activity, Intent data, int requestCode, int resultCode, final PayCallback callBack) {
        /**
         * 此处使用新版 PayPal 返回的 PaymentConfirmation 对象
         */
        if (requestCode == 1) {
            if (resultCode == -1) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        Log.i("onActivityResult", "REQUEST_CODE_PAYMENT");

                        Log.i("REQUEST_CODE_PAYMENT", confirm.toJSONObject().toString());

                        Log.i("REQUEST_CODE_PAYMENT2", confirm.getPayment().toJSONObject().toString());

                        Log.i("log_xx", confirm.toJSONObject().toString(4));
                        Log.i("log_getPayment", confirm.getPayment().toJSONObject().toString(4));
                        PaypalResultBean result = null;
                        try {
                            // The confirmation is converted to JSON and back into PaypalResultBean
                            // so that response.state can be read as a plain field.
                            result = new Gson().fromJson(confirm.toJSONObject().toString(), PaypalResultBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null) {
                            if (result.response != null) {
                                /**
                                 * 只有这个 state = approved 才是支付成功的，才能请求接口
                                 */
                                if (TextUtils.equals(result.response.state, "approved")) {
                                    // Marks the order paid using the sourceTag and payMode fields,
                                    // split the same way as the Alipay success path.
                                    if (payMode == 0) {
                                        markOrderPaid("PayPal");
                                    } else if (payMode == 1) {
                                        markOnlineOrderPaid("1", "PayPal");
                                    }
                                    // Two timers start at the same moment: hideLoading runs after
                                    // about 1 s, and showLoading plus onRetry after about 3 s. The
                                    // order of these UI steps depends only on the two sleeps.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            SystemClock.sleep(1000);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (callBack != null) {
                                                        callBack.hideLoading();
                                                    }
                                                }
                                            });
                                        }
                                    }.start();
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            SystemClock.sleep(3000);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (callBack != null) {
                                                        callBack.showLoading();
                                                        callBack.onRetry();
                                                    }
                                                }
                                            });
                                        }
                                    }.start();
                                } else {
                                    if (callBack != null) {
                                        callBack.showLoading();
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.showLoading();
                                }
                            }
                        } else {
                            if (callBack != null) {
                                callBack.showLoading();
                            }
                        }

                    } catch (Exception e) {
                        // Any exception from the logging, JSON conversion or mark-paid calls above
                        // lands here and is handled like a payment that did not go through.
                        if (callBack != null) {
                            callBack.showLoading();
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.showLoading();
                    }
                }

            } else {
                if (callBack != null) {
                    callBack.showLoading();
                }

            }

        } else {
            if (callBack != null) {
                callBack.showLoading();
            }
        }
    }

    /**
     * POSTs SetCashOnDelivery with paytype 3 behind an "OrderSubmission" dialog. Status "100"
     * keeps the dialog up for 3 s and then calls showEmpty. Any other status closes the dialog at
     * once and toasts the server msg.
     */
    @Override
    public void payOrderLater(final Activity activity, String sourceTag, final OrderDetailBeanV7 data, final PayCallback callBack) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "OrderSubmission"));
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("orderId", sourceTag);
        params.put("paytype", "3");
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/checkout/SetCashOnDelivery", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // getString coerces a numeric status to text, so both 100 and "100" match
                    // below. A missing status or msg throws JSONException, which reaches the outer
                    // catch and its network-error toast.
                    String status = jsonObj.getString("status");
                    String msg = jsonObj.getString("msg");
                    if (TextUtils.equals(status, "100")) {
                        if (TextUtils.equals("461", "30")) {
                            try {
                                if (data != null && data.data != null) {
                                    String oneProductId = data.data.getOneProductId();
                                    if (!TextUtils.isEmpty(oneProductId)) {
                                        Gson gson = new Gson();
                                        LogisticsBody body = new LogisticsBody(oneProductId);
                                        String bodyJson = gson.toJson(body);
                                        JSONObject postJson = new JSONObject(bodyJson);
                                        RequestManager.getInstance(activity).postJson("http://logistics.example:8080/LogisticsAPI/api/Logistics", postJson, null, null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the sleep runs on this plain thread; the dismiss and the callback
                        // go back to the UI thread through runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (callBack != null) {
                                            callBack.showEmpty();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                        try {
                            progressDialog.dismiss();
                            ABLEToastUtils.showToast(activity, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached for unparseable JSON or missing keys, which are handled like a
                    // network failure.
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                try {
                    progressDialog.dismiss();
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认普通订单为已支付状态
     *
     * @param payType
     */
    private void markOrderPaid(String payType) {
        // Reports the order held in the sourceTag field as paid with the given channel name, such
        // as "PayPal" or "Alipay". It is used when payMode is 0, and no result is read back.
        AllRequestUtils2 requestUtils = new AllRequestUtils2();
        requestUtils.setOrderHavePay(sourceTag, payType);
    }


    /**
     * Builds a WeChat PayReq from the server data. appid, partnerid and prepayid arrive encrypted
     * and go through decryptField; package, noncestr, timestamp and sign are copied as sent. A
     * failed decryption leaves that field as "" and the request is still passed on. wxPayBean.data
     * must be non-null, which payWithBalance checks before calling.
     */
    public void launchWeChatPay(WxPayConstantsBean wxPayBean, PayCallback callBack) {
        PayReq request = new PayReq();
        //应用ID
        request.appId = decryptField(wxPayBean.data.appid);
        //微信支付分配的商户号
        request.partnerId = decryptField(wxPayBean.data.partnerid);
        //预支付交易会话ID
        request.prepayId = decryptField(wxPayBean.data.prepayid);
        //报文格式   // 扩展字段
        request.packageValue = wxPayBean.data.wxpay_package;
        //随机字符串
        request.nonceStr = wxPayBean.data.noncestr;
        //时间戳
        request.timeStamp = wxPayBean.data.timestamp;
        //签名
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", request.appId));
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
        signParams.add(new BasicNameValuePair("package", request.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
        // The signature comes from the server as is; nothing here computes or checks it.
        request.sign = wxPayBean.data.sign;
        LogUtil.verbose("tag_ABLEPaymentActivity", "signParams.toString()：" + signParams.toString());
        // Nothing is sent to WeChat from here. The callback receives the request together with the
        // appid field exactly as the server sent it.
        if (callBack != null) {
            callBack.onWechatPayStart(request, wxPayBean.data.appid);
        }
    }

    /**
     * 在线确认订单已付款
     *
     * @param payMode
     */
    private void markOnlineOrderPaid(String payMode, String payType) {
        // Used when payMode is 1. Every caller passes "1" as the mode string along with the
        // channel name, and the order id comes from the sourceTag field.
        AllRequestUtils2 requestUtils = new AllRequestUtils2();
        requestUtils.onLineSetOrderHavePay(sourceTag, payMode, payType);
    }

    /**
     * 发起 PayPal 支付
     */
    private void startPayPal(int type, PayPalBean payPalBean, PayCallback callback) {
        PayPalPayment paymentBuild = null;
        // startPayPal passes type 1 only for a non-empty items list, which builds an itemized
        // payment; any other type builds a single-amount sale. Both builders use the "sale"
        // intent.
        if (type == 1) {
            paymentBuild = buildPayPalPaymentWithItems("sale", payPalBean);
        } else {
            paymentBuild = buildPayPalSale("sale", payPalBean);
        }

        // Only isSandBox equal to "0" selects the live environment. Any other value, including
        // null, stays on sandbox.
        String pby = "sandbox";
        if (TextUtils.equals("0", payPalBean.data.isSandBox)) {
            pby = "live";
        }
        // ClientID and PayPalAccount arrive encrypted and are decrypted here, and a failed
        // decryption yields "". languageOrLocale is passed through as sent.
        PayPalConfiguration config = new PayPalConfiguration();
        config.environment(pby);
        config.clientId(decryptField(payPalBean.data.ClientID));
        config.merchantName(decryptField(payPalBean.data.PayPalAccount));
        config.languageOrLocale(payPalBean.data.languageOrLocale);
        if (callback != null) {
            callback.onPayPalStart(config, paymentBuild);
        }
    }


    /**
     * Decrypts one server field with DESUtil.DecryptDoNet. Any exception is printed and "" is
     * returned, so callers never see the failure.
     */
    public String decryptField(String data) {
        String decryptDoNet = "";
        try {
            decryptDoNet = new DESUtil().DecryptDoNet(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptDoNet;
    }


    /**
     * Builds a single-amount payment from data.amount, currencyCode and invoiceNumber. amount must
     * be a decimal string: new BigDecimal throws NumberFormatException on null or non-numeric
     * text, and nothing on this call path catches it.
     */
    private PayPalPayment buildPayPalSale(String type, PayPalBean payPalBean) {
        PayPalPayment paymentBuild = new PayPalPayment(new BigDecimal(payPalBean.data.amount), payPalBean.data.currencyCode, payPalBean.data.invoiceNumber,
                type);
        paymentBuild.isProcessable();
        paymentBuild.invoiceNumber(payPalBean.data.invoiceNumber);
        // Prefixing "" turns a null shortDescription into the text "null" instead of passing null.
        paymentBuild.softDescriptor("" + payPalBean.data.shortDescription);
        return paymentBuild;
    }

    /**
     * Builds an itemized payment: one PayPalItem per server item, a subtotal from
     * PayPalItem.getItemTotal, and payment details carrying shipping and tax.
     */
    private PayPalPayment buildPayPalPaymentWithItems(String type, PayPalBean payPalBean) {
        PayPalItem[] items = new PayPalItem[payPalBean.data.items.size()];
        for (int i = 0; i < payPalBean.data.items.size(); i++) {
            int count = 1;
            try {
                // Quantity falls back to 1 when it is missing or not an integer. For example, "2"
                // gives 2 and "two" gives 1.
                count = Integer.parseInt(payPalBean.data.items.get(i).Quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A blank or null Sku is sent as "-".
            String Sku = "-";
            if (!TextUtils.isEmpty(payPalBean.data.items.get(i).Sku)) {
                Sku = payPalBean.data.items.get(i).Sku;
            }
            // Price, like Shipping and Tax below, must be a decimal string, or new BigDecimal
            // throws.
            items[i] = new PayPalItem(payPalBean.data.items.get(i).Name, count, new BigDecimal(payPalBean.data.items.get(i).Price), payPalBean.data.items.get(i).Currency, Sku);
        }
        BigDecimal subtotal = PayPalItem.getItemTotal(items);
        BigDecimal shipping = new BigDecimal(payPalBean.data.Shipping);
        BigDecimal tax = new BigDecimal(payPalBean.data.Tax);
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping, subtotal, tax);
        // The charged amount is subtotal + shipping + tax. For example, a subtotal of 25.00 with
        // Shipping "3.00" and Tax "2.00" gives 30.00, matching the details attached below.
        BigDecimal amount = subtotal.add(shipping).add(tax);
        PayPalPayment payment = new PayPalPayment(amount, payPalBean.data.currencyCode, payPalBean.data.invoiceNumber, type);
        payment.invoiceNumber(payPalBean.data.invoiceNumber);
        payment.items(items);
        payment.paymentDetails(paymentDetails);
        payment.softDescriptor("" + payPalBean.data.shortDescription);
        payment.custom("");
        return payment;
    }

    /**
     * POSTs SetCashOnDelivery with paytype 2 and the chosen paymentFlag behind an
     * "OrderSubmission" dialog. Status "100" keeps the dialog for 3 s, then closes it and calls
     * showFailure. Any other status closes it at once with the server msg, and parse or network
     * errors show the network-error toast.
     */
    @Override
    public void payWithToken(Activity activity, String sourceTag, String paymentFlag, final PayCallback callBack) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "OrderSubmission"));
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("orderId", sourceTag);
        params.put("paymentFlag", paymentFlag);
        params.put("paytype", "2");
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/checkout/SetCashOnDelivery", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String status = jsonObj.getString("status");
                    String msg = jsonObj.getString("msg");
                    if (TextUtils.equals(status, "100")) {
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (callBack != null) {
                                            callBack.showFailure();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                        try {
                            progressDialog.dismiss();
                            ABLEToastUtils.showToast(activity, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                try {
                    progressDialog.dismiss();
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as payOrderLater but with paytype 1. Status "100" leads to showEmpty after 3 s;
     * other statuses close the dialog at once and toast msg.
     */
    @Override
    public void payOrder(Activity activity, String sourceTag, final OrderDetailBeanV7 data, final PayCallback callBack) {
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "OrderSubmission"));
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("orderId", sourceTag);
        params.put("paytype", "1");
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/checkout/SetCashOnDelivery", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String status = jsonObj.getString("status");
                    String msg = jsonObj.getString("msg");
                    if (TextUtils.equals(status, "100")) {
                        if (TextUtils.equals("461", "30")) {
                            try {
                                if (data != null && data.data != null) {
                                    String oneProductId = data.data.getOneProductId();
                                    if (!TextUtils.isEmpty(oneProductId)) {
                                        Gson gson = new Gson();
                                        LogisticsBody body = new LogisticsBody(oneProductId);
                                        String bodyJson = gson.toJson(body);
                                        JSONObject postJson = new JSONObject(bodyJson);
                                        RequestManager.getInstance(activity).postJson("http://logistics.example:8080/LogisticsAPI/api/Logistics", postJson, null, null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (callBack != null) {
                                            callBack.showEmpty();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                        try {
                            progressDialog.dismiss();
                            ABLEToastUtils.showToast(activity, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        progressDialog.dismiss();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                try {
                    progressDialog.dismiss();
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * GETs an order string from GetForeignString and hands the reply to ForeignAlipayCallback. Its
     * worker uses Alipay pay(String), and the result ends in handleAlipayResult as type 2.
     */
    @Override
    public void payWithAlipay(final Activity activity, String sourceTag, final PayCallback callBack) {
        Map<String, String> params = CommonParams.buildParams(activity);
        if (payMode == 0) {
            params.put("orderId", sourceTag + "");
        } else if (payMode == 1) {
            params.put("orderId", sourceTag + "");
            params.put("category", "Coupon");
        }
        // 0  表示 不是香港地区  1表示 香港地区
        params.put("isHkUser", "0");
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/GetForeignString", params, new ForeignAlipayCallback(this, activity, callBack), new RequestManager.FailureListener() {
            @Override
            public void failUrl(String urlPath) {
                if (callBack != null) {
                    callBack.showLoading();
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Runs on the UI thread after an Alipay flow finishes. Types 1 and 4 read the result map
     * through PayResult; types 2 and 3 read the result string through PayResultV1. On "9000", each
     * type marks the order paid under its own channel name and schedules the completion dialog
     * plus a 3 s onRetry. Every other status only shows a toast and never calls the callback, and
     * an unknown type does nothing.
     */
    void handleAlipayResult(final Activity activity, int type, Map<String, String> resultMap, String resultStr, final PayCallback callBack) {
        //type:1   支付宝国内   2   支付宝国际    3支付宝国际 Hk    4  支付宝国际 Cn

        switch (type) {
            case 1: //支付宝V2
            {
                try {
                    // Types 1 and 4 parse inside a try that prints any exception. Types 2 and 3
                    // have no such try around PayResultV1.
                    PayResult payResult = new PayResult(resultMap);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        if (payMode == 0) {
                            markOrderPaid("Alipay");
                        } else if (payMode == 1) {
                            markOnlineOrderPaid("1", "Alipay");
                        }

                        // Shows the "TransactionComplete" dialog after 500 ms. The thread below
                        // dismisses it and calls onRetry at 3 s, so the dialog stays up for about
                        // 2.5 s.
                        new AlipayProgressDelayThread(this, activity).start();
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // progressDialog is read when this runs, not when the
                                            // thread started. If the 500 ms runnable skipped the
                                            // dialog because the activity was finishing, the field
                                            // may be null or hold an older dialog, and the catch
                                            // absorbs a null.
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (callBack != null) {
                                            callBack.onRetry();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending status only informs the user. The order is not marked
                            // paid and no callback runs, so the screen stays as it is.
                            Toast.makeText(activity, "支付結果確認中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(activity, "支付失敗,錯誤碼： " + resultStatus, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // String-result flow shared with type 3; the two differ only in the channel name
            // passed to the mark-paid calls.
            case 2://国际支付返回值
            {
                PayResultV1 payResult = new PayResultV1(resultStr);
                payResult.getResult();
                //返回状态 “9000”－支付成功 “8000”－支付结果确认中 其它－支付失败
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {

                    if (payMode == 0) {
                        markOrderPaid("ForeignAliPay");
                    } else if (payMode == 1) {
                        markOnlineOrderPaid("1", "ForeignAliPay");
                    }
                    // ProgressShowThread waits 1000 ms instead of 500 ms before showing the same
                    // dialog, so here the dialog stays up for about 2 s before the 3 s dismissal.
                    new ProgressShowThread(this, activity).start();

                    new Thread() {
                        @Override
                        public void run() {
                            SystemClock.sleep(3000);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (callBack != null) {
                                        callBack.onRetry();
                                    }
                                }
                            });
                        }
                    }.start();

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付結果確認中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(activity, "支付失敗,錯誤碼： " + resultStatus, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Identical to type 2 except for the channel name "AlipayGlobalHkUser".
            case 3://支付宝国际 Hk
            {
                PayResultV1 payResult = new PayResultV1(resultStr);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {

                    if (payMode == 0) {
                        markOrderPaid("AlipayGlobalHkUser");
                    } else if (payMode == 1) {
                        markOnlineOrderPaid("1", "AlipayGlobalHkUser");
                    }
                    new ProgressShowThread(this, activity).start();

                    new Thread() {
                        @Override
                        public void run() {
                            SystemClock.sleep(3000);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (callBack != null) {
                                        callBack.onRetry();
                                    }
                                }
                            });
                        }
                    }.start();

                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付結果確認中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity, "支付失敗,錯誤碼： " + resultStatus, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Map-result flow identical to type 1 except for the channel name
            // "AlipayGlobalCnUser".
            case 4://支付宝国际 Cn
            {
                try {
                    PayResult payResult = new PayResult(resultMap);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payMode == 0) {
                            markOrderPaid("AlipayGlobalCnUser");
                        } else if (payMode == 1) {
                            markOnlineOrderPaid("1", "AlipayGlobalCnUser");
                        }

                        new AlipayProgressDelayThread(this, activity).start();
                        new Thread() {
                            @Override
                            public void run() {
                                SystemClock.sleep(3000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (callBack != null) {
                                            callBack.onRetry();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {

                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付結果確認中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(activity, "支付失敗,錯誤碼： " + resultStatus, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Coupon counterpart of requestPrePay: the same getPayType request with category=Coupon, shown
     * behind a "loading" dialog. A usable list gets its first entry preselected and goes to
     * onPayStyleSelected; otherwise onFinished is called. A network failure calls showContent and
     * shows a toast.
     */
    @Override
    public void requestPayStyles(Activity activity, final PayCallback callBack) {

        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", LanguageDaoUtils.getStrByFlag(activity, "loading"));
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("category", "Coupon");
        RequestManager.getInstance(activity).get("https://api.shop.example/shop/api/checkout/getPayType", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                Log.e("tag_PaymentModelImpl", "優惠券付款方式返回:xxxxx" + json);
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // Reset before parsing, as in requestPrePay, so that loadPayStyle cannot act on a
                // stale list after a failed parse.
                payStyle = null;
                try {
                    payStyle = gson.fromJson(json, PayStyleBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payStyle != null && payStyle.data != null && payStyle.data.size() > 0 && !TextUtils.isEmpty(payStyle.data.get(0).Flag)) {
                    payStyle.data.get(0).check = true;
                    if (callBack != null) {
                        callBack.onPayStyleSelected(payStyle);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFinished();
                    }
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String json) {
                if (callBack != null) {
                    callBack.showContent();
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }


}
