/*
 * Wraps the app's shop API calls for product details, recommended and similar product lists,
 * bundle ("suit") lists and details, adding to the cart, language and currency lists, pickup
 * shops, cart promotion reports and payment status updates. Each public method builds a parameter
 * map, mostly from CommonParams, and sends it through the RequestManager singleton with a JSON
 * listener and a failure listener. Most response handlers parse the body with Gson, then report
 * through RequestCallBack, where the success flag is a per-endpoint check on the parsed bean. A
 * few calls give no callback and instead post an EventBus event or only log. The class holds no
 * mutable state, so calls can be made in any order and any number of times.
 */
package com.elreto.base.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.CartReportEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.SuitDetailBean;
import com.elreto.base.model.SuitPageListBean;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.PromotionReportBody;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LanguageCurrencyBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Methods are instance methods but use no instance state apart from the two constant operation
 * names, so a fresh instance works the same as a shared one.
 */
public class AllRequestUtils2 {

    /**
     * Tag for the verbose logs of product details, cart adding and promotion reporting; other
     * methods log under their own literal tags.
     */
    private static final String TAG = "m_tag_AllRequestUtils2-123";

    /**
     * __ Start __ ==================================== __ 商品信息相关操作
     */

    public interface RequestCallBack<T> {

        /**
         * Called once a response body arrives; isSuccess is worked out separately by each method
         * from the parsed bean, and data may be null when parsing threw, in which case isSuccess
         * is false.
         */
        void successListener(boolean isSuccess, T data);
        /**
         * Called only from the network failure path, never when a response arrives but cannot be
         * parsed; that case goes through successListener with false.
         */
        void failListener();
    }

    /**获取商品详情信息**/
    public void getProductData(final Activity activity, ProductDetailBody body, final RequestCallBack<ProductDetailBean> callBack) {
        // Starts from the shared common parameters, then adds both product ids from the body so
        // the server can resolve the shop product or the POS product.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("eshopProductId", body.eshopProductId);
        params.put("posProductId", body.posProductId);

        String url = "https://api.elreto.cn/elreto/api/eshopproduct/GetDetailV5";

        RequestManager.getInstance(activity).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose(TAG, "獲取商品詳情返回数据：" + response);
                // Stays null if Gson throws, which makes the success flag below false while still
                // invoking the callback.
                ProductDetailBean bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, ProductDetailBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    // Success needs only a non-null data section; the whole bean is passed on so
                    // the caller can read any message fields.
                    callBack.successListener(bean != null && bean.data != null, bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
                // The network error text is looked up by flag from the language table, so it
                // appears in the user's chosen language; the toast comes after the callback.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * Must stay a final field with a literal value, because getProductList uses it as a switch
     * case label, which needs a compile-time constant.
     */
    private final String productByLike = "ProductByLike";
    /**
     * Passes a null map, so getProductList builds fresh common parameters and asks for page 1 of
     * the products related to the body's product.
     */
    public void getProductByLike(Activity activity, ProductDetailBody body, final RequestCallBack<ProductListBeanV5> callBack) {
        getProductList(activity, productByLike, null, body, callBack);
    }
    /**
     * Passes the caller's own map, which getProductList then changes in place, so the caller sees
     * the added key afterwards.
     */
    public void getProductByLike(Activity activity, Map<String, String> params, final RequestCallBack<ProductListBeanV5> callBack) {
        getProductList(activity, productByLike, params, null, callBack);
    }

    private final String productByRecommend = "ProductByRecommend";
    public void getProductByRecommend(Activity activity, Map<String, String> params, final RequestCallBack<ProductListBeanV5> callBack) {
        getProductList(activity, productByRecommend, params, null, callBack);
    }
    public void getProductByRecommend(Activity activity, ProductDetailBody body, final RequestCallBack<ProductListBeanV5> callBack) {
        getProductList(activity, productByRecommend, null, body, callBack);
    }

    /** 處理推荐 / 相似产品列表接口 */
    private void getProductList(final Activity activity, String productOperate, Map<String, String> params, ProductDetailBody body, final RequestCallBack<ProductListBeanV5> callBack) {

        // 【此处区分获取推荐或是相似列表】
        String url = "";
        // Only the two constants ever reach this switch from the public overloads; any other value
        // would leave url empty.
        switch (productOperate) {
            case productByLike: {// 相关商品
                url = "https://api.elreto.cn/elreto/api/eshopproduct/GetProductByLikeV5";
                break;
            }
            case productByRecommend: {// 推荐商品
                url = "https://api.elreto.cn/elreto/api/eshopproduct/GetProductByRecommendV5";
                break;
            }
        }

        // A null map means the body overload was used, so fresh common parameters are needed; with
        // a caller map, posProductId is set to "0" in that same map before the request.
        if (params == null) {
            params = CommonParams.buildParamsWithVersion(activity);
        } else {
            params.put("posProductId", "0");
        }

        // The body overloads always pass a null map, so this branch works on the fresh map, for
        // example giving common parameters plus pageIndex=1 and both product ids.
        if (body != null) {// 按当前商品请求第一页
            params.put("pageIndex", "1");
            params.put("eshopProductId", body.eshopProductId);
            params.put("posProductId", body.posProductId);
        }

        RequestManager.getInstance(activity).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                ProductListBeanV5 bean = null;
                try{
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, ProductListBeanV5.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    // Success needs code 0 and at least one product, so an empty page comes back
                    // as false with the bean still passed on; a paging caller can read this as the
                    // end of the list.
                    callBack.successListener(bean != null && bean.code == 0 && (bean.data != null && bean.data.productListData != null && bean.data.productListData.size() > 0), bean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });

    }

    /**
     * url : /api/eshopproduct/GetSuitPageResult
     * desc : 获取组合商品列表
     * params :
     * (公共参数)
     */
    public void onSuitPageList(Activity activity, int pageIdx, final RequestCallBack<SuitPageListBean> callBack) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The page index is sent as text, and with the page size fixed at 10, page 2 asks for
        // items 11 to 20.
        params.put("PageIndex", pageIdx + "");
        params.put("PageSize", "10");

        String url = "https://api.elreto.cn/elreto/api/EshopProduct/GetSuitPageResult";

        RequestManager.getInstance(activity).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("AllRequestUtils2", "onSuitPageList返回 : " + response);
                SuitPageListBean bean = null;
                try{
                    // Uses the Gson from GsonUtils rather than a default instance, as do
                    // onGetSuitDetail and getShopPickup.
                    GsonUtils gsonUtils = new GsonUtils();
                    Gson gson = gsonUtils.getGson();
                    bean = gson.fromJson(response, SuitPageListBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    // An empty bundle page counts as not successful, in the same way as the
                    // product lists.
                    callBack.successListener(bean != null && bean.data != null && bean.data.productListData != null && bean.data.productListData.size() > 0, bean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });
    }

    /**
     * url : /api/EshopProduct/GetSuitProductDetail
     * desc : 获取组合商品详情数据
     * params :
     * (公共参数)
     */
    public void onGetSuitDetail(Activity activity, String id, final RequestCallBack<SuitDetailBean> callBack) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("SuitId", id);

        String url = "https://api.elreto.cn/elreto/api/EshopProduct/GetSuitProductDetail";

        RequestManager.getInstance(activity).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("AllRequestUtils2", "onGetSuitDetail返回 : " + response);
                SuitDetailBean bean = null;
                try{
                    GsonUtils gsonUtils = new GsonUtils();
                    Gson gson = gsonUtils.getGson();
                    bean = gson.fromJson(response, SuitDetailBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    // A positive bundle id is taken as the sign that a real bundle came back, so a
                    // data section with id 0 is reported as failure.
                    callBack.successListener(bean != null && bean.data != null && bean.data.id > 0, bean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });
    }

    /**
     * url : /api/ShopCart/AddV6
     * desc : 加入购物车
     * params :
     * AddShopCartBody : 加入购物车的参数
     */
    public void addShopCart(final Activity activity, AddShopCartBody body, final RequestCallBack<String> callBack) {

        String url = "https://api.elreto.cn/elreto/api/shopcart/AddV6";

        // The progress dialog is closed in both the response and failure listeners, so every path
        // that returns closes it.
        DiaLogUtils.showProgress(activity, false);

        // The request is a POST whose form fields come from body.getMap() alone, without the
        // CommonParams map used by the GET calls.
        RequestManager.getInstance(activity).post(url, body.getMap(), new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();

                try {
                    JSONObject object = new JSONObject(response);
                    // The server reports success as code 0, and message carries the text shown to
                    // the user on failure.
                    int code = object.optInt("code");
                    String msg = object.getString("message");
                    LogUtil.verbose(TAG, "加入購物車返回: " + object.toString());

                    if (callBack != null) {
                        // The callback runs before the error dialog, and its data is the server
                        // message, not a parsed bean.
                        callBack.successListener(code == 0, msg);
                    }

                    if (code != 0){
                        // An empty server message falls back to the localized network error text,
                        // so the dialog is never blank.
                        if (TextUtils.isEmpty(msg)){
                            msg = LanguageDaoUtils.getStrByFlag(activity, "NetworkError");
                        }
                        DiaLogUtils.showInfo(activity, msg);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });

    }

    /**
     * __ ABLE __ ==================================== __ setting相关操作
     */
    /** 获取语言列表 */
    public void getLanguageList(final Context context, final RequestCallBack<Language> callBack) {
        String url = "https://api.elreto.cn/elreto/api/language/getlanguage";

        // Uses CommonParams.buildParams rather than the WithVersion variant used by most other
        // calls; getCurrencyList does the same.
        RequestManager.getInstance(context).get(url, CommonParams.buildParams(context), new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.error("m_tag_", "请求语言返回数据为:" + response);
                DiaLogUtils.dismissProgress();
                Language bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, Language.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callBack != null) {
                    // Success needs at least one language in the list.
                    callBack.successListener(bean != null && bean.data != null && bean.data.size() > 0, bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });
    }

    /** 获取货币列表 */
    public void getCurrencyList(final Context context, final RequestCallBack<CurrencyBean> callBack) {
        String url = "https://api.elreto.cn/elreto/api/currency/getcurrency";

        RequestManager.getInstance(context).get(url, CommonParams.buildParams(context), new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                CurrencyBean bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, CurrencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callBack != null) {
                    // Success needs at least one currency in the list; the response handler is the
                    // only place this callback is called.
                    callBack.successListener(bean != null && bean.data != null && bean.data.size() > 0, bean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {

            }
        });
    }

    /**
     * url : /api/checkout/GetShopPickupV6
     * desc : 获取自取门店列表
     * params :
     * posChildProduct : 子产品id
     * addressId : 地址编号
     */
    public void getShopPickup(final Activity activity, String posChildProduct, String addressId, final RequestCallBack<ShopPickupBean> callBack) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Both values go into the query as given; the server uses the child product and the
        // address to choose pickup shops.
        params.put("posChildProduct", posChildProduct);
        params.put("addressId", addressId);

        String url = "https://api.elreto.cn/elreto/api/checkout/GetShopPickupV6";

        RequestManager.getInstance(activity).get(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                ShopPickupBean bean = null;
                try {
                    GsonUtils gsonUtils = new GsonUtils();
                    Gson gson = gsonUtils.getGson();
                    bean = gson.fromJson(response, ShopPickupBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callBack != null) {
                    // Besides a non-empty list, the first entry must be non-null, so callers can
                    // read list.get(0) when the flag is true.
                    callBack.successListener(bean != null && bean.data != null && bean.data.list != null && bean.data.list.size() > 0 && bean.data.list.get(0) != null, bean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });
    }

    /**
     * 上报购物车促销信息
     */
    public void shopCartPromotionReport(Activity activity, CommonShopCartData cartData, ShopCartPromotions p) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The cart data and the chosen promotion are turned into one JSON string, which is sent in
        // the single options field next to the common parameters.
        PromotionReportBody body = new PromotionReportBody(activity, cartData, p);
        String s = body.getJsonStr();
        params.put("options", s);

        Log.e("m_tag_RequestData", " cartData :  " + GsonUtil.obj2Json(cartData));
        Log.e("m_tag_RequestData", " p :  " + GsonUtil.obj2Json(p));
        Log.e("m_tag_RequestData", " body.getJsonStr() :  " + s);

        String url = "https://api.elreto.cn/elreto/api/ShopCart/PromotionReport";
        // Any response that arrives, whatever its content, posts CartReportEvent so subscribers
        // can reload the cart after the report.
        RequestManager.getInstance(activity).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose(TAG, "上报购物车信息:" + response);
                EventBus.getDefault().post(new CartReportEvent());
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {

            }
        });
    }

    /**
     * url : /elreto/api/Preferential/Set_Order_HavePay
     * desc : 线上支付成功后 更改订单状态
     * params :
     * couponOrderId    订单编号
     * status           支付状态
     * flag             支付标识
     */
    public void onLineSetOrderHavePay(String orderId, String status ,String flag){
        Log.i(TAG, "44444444(555)");
        // Takes its context from the application instance instead of a parameter, so it can run
        // after a payment screen has closed; the result is only logged.
        Map<String, String> params = CommonParams.buildParamsWithVersion(ABLEBaseApplication.instance);
        params.put("couponOrderId", orderId);
        params.put("status", status);
        params.put("flag",flag);
        String url = "https://api.elreto.cn/elreto/api/Preferential/Set_Order_HavePay";
        RequestManager.getInstance(ABLEBaseApplication.instance).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("setOrderHavePay", "更新订单状态(線上支付成功後調用): "+response);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                LogUtil.verbose("setOrderHavePay", "failUrl(String url)  : "+url);
            }
        });
    }

    /**
     * url : /api/order/Set_Order_HavePayv5
     * desc : 成功支付後之調用
     * params :
     * orderId：訂單號
     * flag：状态
     */
    public void setOrderHavePay(String orderId, String flag){
        Log.i("log_xx", "44444444(555)");
        // Like onLineSetOrderHavePay, uses the application instance, so no activity is needed to
        // call it.
        Map<String, String> params = CommonParams.buildParamsWithVersion(ABLEBaseApplication.instance);
        params.put("orderId", orderId);
        params.put("flag", flag);

        String url = "https://api.elreto.cn/elreto/api/order/Set_Order_HavePayv5";

        RequestManager.getInstance(ABLEBaseApplication.instance).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("setOrderHavePay", "速度改变订单: "+response);
                // After any response, posts StringValueHolder2 holding the current member id so
                // subscribers can refresh member or order data.
                EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(ABLEBaseApplication.instance)));
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                LogUtil.verbose("setOrderHavePay", "failUrl(String url)  : "+url);
            }
        });
    }

    /** 获取语种和货币接口 */
    public void getLanguageCurrency(final Context context, final RequestCallBack<LanguageCurrencyBean> callBack) {
        String url = "https://api.elreto.cn/elreto/api/currency/GetLanguageCurrency";

        // Unlike the separate language and currency calls, this one sends the versioned common
        // parameters.
        RequestManager.getInstance(context).get(url, CommonParams.buildParamsWithVersion(context), new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LanguageCurrencyBean bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, LanguageCurrencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The area is saved from the bean before the callback runs, so callbacks already
                // see the updated area.
                if (bean != null) {
                    AppAreaUtils appAreaUtils = new AppAreaUtils();
                    appAreaUtils.setArea(context, bean);
                }
                if (callBack != null) {
                    // Success only means the body parsed; no field of the bean is checked.
                    callBack.successListener(bean != null, bean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                if (callBack != null) {
                    callBack.failListener();
                }
            }
        });
    }

}
