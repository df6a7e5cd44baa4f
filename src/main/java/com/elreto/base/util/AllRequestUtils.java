/*
 * Static request helpers and a few instance ones send shop-backend calls through RequestManager.
 * Each request method starts from a parameter map built by CommonParams, adds its own fields, and
 * sends a GET or POST whose outcome lands in a JsonListener (response text) or a FailureListener
 * (network failure). Results go back through RequestCallBack, whose boolean tells the caller
 * either nothing (raw JSON is always passed with true) or whether the parsed bean held usable
 * data. Several methods also share the progress dialog in DiaLogUtils, showing it before the
 * request and dismissing it in the listeners. The two login methods chain: save the response,
 * store the member id, fetch member info, post the id on EventBus, then call back.
 */
package com.elreto.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.elreto.base.R;
import com.elreto.base.adapter.CountryCodeAdapter;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.CountryCodeBean;
import com.elreto.base.model.buy.ExpressCompanyBean;
import com.elreto.base.model.login.RegisterBean;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.member.CouponV5Bean;
import com.elreto.base.model.member.GetCouponBean;
import com.elreto.base.model.member.OrderDetailBeanV7;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AllRequestUtils {
    /**
     * Tag passed to LogUtil.verbose and Log.e so this class's output can be filtered together.
     */
    private static final String TAG = "m_tag_AllRequestUtils";

    /**
     * 获取属性
     *
     * @param context
     */
    public static void getProperty(boolean isShwoProgress, final Activity context, final String posProductId, final ProductChildBean posChildProductKit, final RequestCallBack o) {
        // TextUtils.isEmpty treats both null and "" as empty, so either ends the call before any
        // request; the dialog is dismissed in case the caller showed one, and the callback o is
        // not invoked on this path.
        if (TextUtils.isEmpty(posProductId)){
            DiaLogUtils.dismissProgress();
            return;
        }
        // The id is known to be non-empty here, so appending "" leaves it unchanged.
        Map<String, String> parmers1 = CommonParams.buildParams(context);
        parmers1.put("posProductId", posProductId + "");
        RequestManager.getInstance(context).get("https://api.shopapp.example/shopapp/api/eshopproduct/GetProperty", parmers1, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG, "獲取屬性123456：" + xJson);
                // The dialog is dismissed before parsing, so it closes even when the response
                // cannot be parsed.
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                PropertyBean propertyBean = null;
                // A malformed response is caught and leaves propertyBean null, so the check below
                // is skipped instead of throwing on the network callback.
                try {
                    propertyBean = gson.fromJson(xJson, PropertyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {

                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                DiaLogUtils.dismissProgress();
                // On failure only a toast is shown, with the text LanguageDaoUtils returns for the
                // NetworkError flag; o is not notified.
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }

    /**
     * 購物車，請求屬性接口
     *
     * @param context
     */
    public static void getCarProperty(boolean isShwoProgress, final Context context, final String posProductId, final RequestCallBack o) {
        // Same guard as getProperty: null or empty ids return early without a request and without
        // calling o.
        if (TextUtils.isEmpty(posProductId)){
            DiaLogUtils.dismissProgress();
            return;
        }
        Map<String, String> params = CommonParams.buildParams(context);
        params.put("posProductId", posProductId + "");
        // Same request as getProperty, but the raw response is handed to o unparsed so the caller
        // decides how to read it.
        RequestManager.getInstance(context).get("https://api.shopapp.example/shopapp/api/eshopproduct/GetProperty", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG, "獲取屬性123456：" + xJson);
                DiaLogUtils.dismissProgress();
                if (o != null) {
                    // The flag is true for any response that arrives, whatever its content; the
                    // caller has to parse and check the server result itself.
                    o.successListener(true, xJson);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                DiaLogUtils.dismissProgress();
                // failListener runs before the toast, so the caller learns of the failure even if
                // the toast cannot be shown.
                if (o != null) {
                    o.failListener();
                }

                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }

    /**
     * 獲取子類接口
     *
     * @param isShwoProgress
     * @param context
     * @param parentId
     */
    public static void getCarChiLdProducts(boolean isShwoProgress, final Activity context, final String parentId, final RequestCallBack o) {
        // Unlike the property calls there is no empty check; a null parentId becomes the text
        // "null" through string concatenation.
        Map<String, String> parmers1 = CommonParams.buildParams(context);
        parmers1.put("posProductId", parentId + "");
        RequestManager.getInstance(context).get("https://api.shopapp.example/shopapp/api/eshopproduct/GetChiLdProducts", parmers1, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG, "获取所有的，产品子类信息123456：" + xJson);
                // Raw JSON is forwarded with true; this method neither shows nor dismisses the
                // progress dialog.
                if (o != null) {
                    o.successListener(true, xJson);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                if (o != null) {
                    o.failListener();
                }
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }


    /**
     * T is the payload type; most methods here pass the raw type, so T is unchecked and callers
     * cast. isSuccessReturn is always true in the raw-JSON helpers, and in the parsing helpers it
     * is true only when the bean passes that method's content check. failListener marks a network
     * failure in the methods that call it.
     */
    public interface RequestCallBack<T> {
        void successListener(boolean isSuccessReturn , T data);
        void failListener();
    }

    /**
     * 第三方 登入
     * @param context
     * @param thiredAppUserId
     */
    public static void getThirdLoginState(final Activity context , String thiredAppUserId ,
                                          final String thiredType , String name ,
                                          final RequestCallBack callBack) {
        // The progress dialog stays up across the login request and the member-info fetch that
        // follows it; each outcome below dismisses it.
        DiaLogUtils.showProgress(context,false);

        Map<String, String> registParams = CommonParams.buildParamsWithVersion(context);
        // The third-party user id travels under the key token, and the platform name under
        // thirdPlatform.
        registParams.put("token", thiredAppUserId);
        registParams.put("thirdPlatform", thiredType);
        registParams.put("nickname", name);


        LogUtil.verbose(TAG,"==第三方登錄,平台=="+thiredType);
        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/Account/ThiredLoginV6", registParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG,"==第三方登錄授權登入，返回=="+xJson);
                RegisterBean registerBean = null;
                try {
                    registerBean = new GsonUtils().getGson().fromJson(xJson, RegisterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Login counts as successful only when a member id came back that is neither empty
                // nor "0"; anything else, including an unparsable response, takes the else branch.
                if (registerBean != null && registerBean.data != null && !TextUtils.isEmpty(registerBean.data.memberId)
                        && !TextUtils.equals(registerBean.data.memberId,"0")) {

                    // Order matters: the raw response is saved, the member id is stored, and only
                    // then is member info requested, so later steps can read the stored id.
                    RegisterUtlis.saveRegister(context, xJson);
                    MemberInfoUtilsV5.setMemberId(context,registerBean.data.memberId);
                    MemberInfoUtilsV5.onGetInfo(context,new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                        @Override
                        public void onGetInfoData(boolean isResponeSuccess) {
                            // The dialog closes and the callback runs whether or not the info
                            // request succeeded, since isResponeSuccess is not checked.
                            DiaLogUtils.dismissProgress();

                            /**通过 EventBus 发送会员Id*/
                            EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(context)));

                            if (callBack != null){
                                // The payload is the fixed marker "login_third", not response
                                // data.
                                callBack.successListener(true,"login_third");
                            }

                        }
                    });
                }else {
                    // On a rejected login the callback is never called; the user sees the server's
                    // message only if the response parsed.
                    DiaLogUtils.dismissProgress();
                    if (registerBean != null) {
                        DiaLogUtils.showError(context, registerBean.message);
                    }
                    /**假如 是,fb, 登录失败,需要重置fb*/
                    if (TextUtils.equals("FACEBOOK", thiredType)) {
                        // Logging out of the Facebook session clears it so the next login attempt
                        // starts from a fresh session.
                        LoginManager.getInstance().logOut();
                    }
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // On network failure the Facebook session is cleared as well and a toast is shown;
                // the callback is not called.
                DiaLogUtils.dismissProgress();
                if (TextUtils.equals("FACEBOOK", thiredType)) {
                    LoginManager.getInstance().logOut();
                }
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });

    }

    /**
     * Joins every PropertyName with "/" between them, for example names Red, L, Cotton give
     * "Red/L/Cotton"; a null bean, null data or empty list yields "".
     */
    private String getValue(PropertyBean propertyBean) {
        String value = "";
        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
            for (int i = 0; i < propertyBean.data.size(); i++) {
                // Only the last element skips the separator, so the result never ends with "/".
                if (i == propertyBean.data.size() - 1) {
                    value = value + propertyBean.data.get(i).PropertyName;
                } else {
                    value = value + propertyBean.data.get(i).PropertyName + "/";
                }
            }
        }
        return value;
    }



    /**
     * Registers or signs in through the RegisterThired call with a wider set of fields; response
     * handling follows getThirdLoginState, with the same success rule and chain but no Facebook
     * logout on failure.
     */
    public static void getWxThirdLoginState(final Activity context , String name , String thiredAppUserId ,
                                            final String unionid , String deviceType ,
                                            String pushRegisterId , String image ,
                                            final String thiredType , final RequestCallBack callBack) {
        DiaLogUtils.showProgress(context,false);

        Map<String, String> registParams = CommonParams.buildParamsWithVersion(context);

        // Keys are sent exactly as written here, with mixed casing such as Name and
        // thiredAppUserId.
        registParams.put("Name",name);
        registParams.put("thiredAppUserId",thiredAppUserId);
        registParams.put("unionid",unionid);
        registParams.put("deviceType",deviceType);
        registParams.put("pushRegisterId",pushRegisterId);
        registParams.put("image",image);
        registParams.put("thiredType",thiredType);


        // The value logged here is the third-party user id.
        LogUtil.verbose(TAG,"==第三方登錄,平台=="+thiredAppUserId);
        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/account/RegisterThired", registParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG,"==第三方登錄授權登入，返回=="+xJson);
                RegisterBean registerBean = null;
                try {
                    registerBean = new GsonUtils().getGson().fromJson(xJson, RegisterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same success rule as the other login: a non-empty member id that is not "0".
                if (registerBean != null && registerBean.data != null && !TextUtils.isEmpty(registerBean.data.memberId)
                        && !TextUtils.equals(registerBean.data.memberId,"0")) {

                    // Saving, storing the id and fetching info run in the same order as in
                    // getThirdLoginState, for the same reason.
                    RegisterUtlis.saveRegister(context, xJson);
                    MemberInfoUtilsV5.setMemberId(context,registerBean.data.memberId);
                    MemberInfoUtilsV5.onGetInfo(context,new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                        @Override
                        public void onGetInfoData(boolean isResponeSuccess) {
                            // Dismissal and the "login_third" callback happen only after member
                            // info returns, successful or not.
                            DiaLogUtils.dismissProgress();

                            /**通过 EventBus 发送会员Id*/
                            EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(context)));

                            if (callBack != null){
                                callBack.successListener(true,"login_third");
                            }

                        }
                    });
                }else {
                    // A rejected registration shows the server message if the response parsed; the
                    // callback is not called.
                    DiaLogUtils.dismissProgress();
                    if (registerBean != null) {
                        DiaLogUtils.showError(context, registerBean.message);
                    }
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // Network failure only dismisses the dialog and shows the NetworkError toast.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });

    }


    /**
     * 收藏產品
     * @param context
     * @param collectionProductId
     * @param isFavorite
     */
    public static void onMultipleCollection123(final Activity context , String collectionProductId , String isFavorite, final RequestCallBack callback) {

        // The progress dialog is shown here and dismissed in both listeners below.
        DiaLogUtils.showProgress(context,false);

        Map<String, String> registParams = CommonParams.buildParamsWithVersion(context);
        // The product id text is sent as given, so its format is up to the caller; isFavorite goes
        // out under the key like.
        registParams.put("eshopProductIds", collectionProductId);
        registParams.put("like", isFavorite);

        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/Favorite/MultipleProductV5", registParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose(TAG,"收藏,返回："+xJson);
                if (callback != null){
                    // The raw response is passed with true; the caller must read the server result
                    // to know whether the favorite change took effect.
                    callback.successListener(true,xJson);

                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // On failure the callback is not notified; only the dialog closes and the toast is
                // shown.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }

    /**
     * Sends the same favorite request as onMultipleCollection123 and handles both outcomes in the
     * same way.
     */
    public static void onMultipleCollection(final Activity context , String collectionProductId , String isFavorite, final RequestCallBack callback) {

        DiaLogUtils.showProgress(context,false);

        Map<String, String> registParams = CommonParams.buildParamsWithVersion(context);
        registParams.put("eshopProductIds", collectionProductId);
        registParams.put("like", isFavorite);

        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/Favorite/MultipleProductV5", registParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                // Dismissal comes first so the dialog closes even if the callback throws.
                DiaLogUtils.dismissProgress();
                LogUtil.verbose(TAG,"收藏,返回："+xJson);
                if (callback != null){
                    callback.successListener(true,xJson);

                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // Failure path: dialog closed, NetworkError toast shown, callback not notified.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }

    /**
     * 取消訂單
     */
    public static void cancelOrder(final Activity context , final String orderId,final RequestCallBack callBack){

        Map<String, String> parmers1 = CommonParams.buildParams(context);
        // Concatenating with "" turns a null orderId into the text "null".
        parmers1.put("orderId", "" + orderId);

        // This overload of showProgress takes the message text, looked up by the cancelOrder flag.
        DiaLogUtils.showProgress(context,LanguageDaoUtils.getStrByFlag(context,"cancelOrder"));
        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/order/CancelOrder", parmers1, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG,"取消訂單:"+json);

                if (callBack != null){
                    // The raw response is forwarded with true, so the caller decides whether the
                    // server accepted the cancellation.
                    callBack.successListener(true,json);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // On failure only failListener runs; no toast is shown by this method.
                if (callBack != null){
                    callBack.failListener();
                }
            }
        });
    }


    /**
     * 獲取快遞公司列表
     * @param context
     * @param isBuyNow
     * @param isDelivery
     * @param addressId 地址Id
     */
    public static void onGetExpressCompany(Context context, String isBuyNow, String isDelivery, String addressId, ArrayList<ConfirmOrderProductIdsModel> confirmOrderProductIds, final RequestCallBack callBack){
        // Delivery choice, address and buy-now flag are always sent; the product list is added
        // only for buy-now orders.
        Map<String, String> parmers = CommonParams.buildParamsWithVersion(context);

        parmers.put("isDelivery", isDelivery);
        parmers.put("addressId", addressId);
        parmers.put("IsBuyNow", isBuyNow);

        // The product list is sent only when isBuyNow is exactly "1" and the list is non-null;
        // otherwise no posChildProduct key is added.
        if (TextUtils.equals(isBuyNow,"1")){
            if (confirmOrderProductIds != null) {
                Gson gson = new Gson();
                // Gson writes the list as a JSON array string, which travels as one form value.
                String posChildProduct = gson.toJson(confirmOrderProductIds);
                parmers.put("posChildProduct",posChildProduct+"");
            }
        }

        RequestManager.getInstance(context).post("https://api.shopapp.example/shopapp/api/Delivery/GetExpressCompanyV6", parmers, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG,"獲取快遞公司列表："+json);

                ExpressCompanyBean expressCompanyBean;
                try {
                    // An unparsable response leaves the bean null, so the flag below becomes false
                    // instead of the call throwing.
                    expressCompanyBean = new GsonUtils().getGson().fromJson(json, ExpressCompanyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    expressCompanyBean = null;
                }
                if (callBack != null){
                    // The flag is true only when at least one company came back and the first has
                    // a non-empty ExpressName; for an empty list the flag is false but the bean is
                    // still passed.
                    callBack.successListener(expressCompanyBean != null && expressCompanyBean.data != null &&
                            expressCompanyBean.data.size() > 0 && !TextUtils.isEmpty(expressCompanyBean.data.get(0).ExpressName),expressCompanyBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                // Failure notifies the caller and logs the error text; no toast is shown here.
                if (callBack != null){
                    callBack.failListener();
                }
                LogUtil.verbose(TAG,"獲取快遞公司列表：失敗！ " + "url："+errorMsg);
            }
        });
    }

    /**
     * 獲取優惠券列表
     * @param context
     * @param type 类型
     * @param pageIndex 页数
     */
    public static void onGetCouponList(final Context context, final int type, final int pageIndex,String productsPrice, final RequestCallBack callBack){
        Map<String, String> parmers = CommonParams.buildParamsWithVersion(context);
        // The screen's type is translated by getCouponType, and pageIndex goes out as decimal
        // text, for example 2 becomes "2".
        parmers.put("type",getCouponType(type));
        parmers.put("pageIndex",pageIndex+"");
        parmers.put("productsPrice",productsPrice);
        RequestManager.getInstance(context).get("https://api.shopapp.example/shopapp/api/Preferential/getlistV5",parmers, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                // The page number is logged with the response to tell paged calls apart.
                LogUtil.verbose(TAG,"==獲取優惠券列表=="+"第"+pageIndex+"页:"+json);

                CouponV5Bean couponBean;
                try {
                    couponBean = new GsonUtils().getGson().fromJson(json, CouponV5Bean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    couponBean = null;
                }

                if (callBack != null){
                    // The flag needs a non-empty first page of coupons whose first entry has a
                    // barcode; otherwise it is false, with the parsed bean or null still passed.
                    callBack.successListener(couponBean != null && couponBean.data != null &&
                           couponBean.data.data != null && couponBean.data.data.size()> 0
                            && !TextUtils.isEmpty(couponBean.data.data.get(0).barcode),couponBean);
                }


            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                if (callBack != null){
                    callBack.failListener();
                }
                // The caller hears of the failure through failListener, and the user through the
                // NetworkError toast.
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }

    // 把页面传入的类型转换成接口使用的优惠券类型
    private static String getCouponType(int type) {
        String couponType;

        // Logged through Log.e instead of LogUtil, so this line appears at error level.
        Log.e(TAG,"優惠券選擇類型為:"+type);
        // The mapping is 1 to "1" and 2 to "3"; every other value, such as 0 or 5, maps to "2".
        // For example, type 2 sends type=3.
        switch (type) {
            case 1:
                couponType = "1";
                break;
            case 2:
                couponType = "3";
                break;
            default:
                couponType = "2";
                break;
        }

        return couponType;
    }




    /**
     * 获取领券中心列表
     * @param context
     * @param pageIndex
     * @param pageSize
     */
    public static void onNewGetCouponCenterList(final Context context, final int pageIndex, int pageSize, final RequestCallBack callBack){
        Map<String, String> parmers = CommonParams.buildParamsWithVersion(context);
        // Both paging values are sent as decimal text.
        parmers.put("pageIndex", pageIndex+"");
        parmers.put("pageSize", pageSize+"");

        RequestManager.getInstance(context).get("https://api.shopapp.example/shopapp/api/Preferential/GetCouponCenterList", parmers, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG,"==获取领券中心列表=="+"第"+pageIndex+"页:返回数据为:"+json);

                GetCouponBean couponBean ;
                try {
                    // A parse failure leaves couponBean null, which makes the flag below false.
                    couponBean = new GsonUtils().getGson().fromJson(json, GetCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    couponBean = null;
                }

                if (callBack != null){
                    // Only a non-null items list is required, so an empty page still gives true;
                    // callers must check the list size to detect the end.
                    callBack.successListener(couponBean != null && couponBean.data != null && couponBean.data.items != null, couponBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                if (callBack != null){
                    callBack.failListener();
                }
                // Failure notifies the callback first, then shows the NetworkError toast.
                ABLEToastUtils.showToast(context,LanguageDaoUtils.getStrByFlag(context,"NetworkError"));
            }
        });
    }



    /***获取订单详情*/
    public static void onGetOrderDetail(Activity activity,String posOrderId,final RequestCallBack<OrderDetailBeanV7> callBack){


        Map<String, String> parmers1 = CommonParams.buildParamsWithVersion(activity);
        // The order id is sent under orderId, not under its parameter name posOrderId.
        parmers1.put("orderId", posOrderId);

        RequestManager.getInstance(activity).get("https://api.shopapp.example/shopapp/api/order/DetailV7", parmers1, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                LogUtil.verbose(TAG,"獲取訂單詳情:"+xJson);

                OrderDetailBeanV7 orderDetailBean;
                try {
                    // Parse errors are caught and reported below as a false flag with a null bean.
                    orderDetailBean = new GsonUtils().getGson().fromJson(xJson, OrderDetailBeanV7.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    orderDetailBean = null;
                }

                if (callBack != null){
                    // True only when the response parsed and its data is non-null; the bean is
                    // passed either way so callers can read its message.
                    callBack.successListener(orderDetailBean != null && orderDetailBean.data != null,orderDetailBean);
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                if (callBack != null){
                    // On failure only failListener runs, without a toast.
                    callBack.failListener();
                }
            }
        });
    }


    // 获取地址列表
    public  void onGetAddressList(final Activity activity, final RequestCallBack callBack) {
        // An instance method, so callers need an AllRequestUtils object; it adds no fields beyond
        // the common ones.
        Map<String, String> registParams = CommonParams.buildParams(activity);

        RequestManager.getInstance(activity).get("https://api.shopapp.example/shopapp/api/Address/GetList", registParams, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {

                AddressListBean messageListBean;
                try {
                    messageListBean = new GsonUtils().getGson().fromJson(xJson, AddressListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    messageListBean = null;
                }

                if (callBack != null){
                    // isHaveAddress is true only when at least one address came back; an empty
                    // list or failed parse gives false.
                    boolean isHaveAddress = messageListBean != null && messageListBean.data != null && messageListBean.data.size() > 0;
                    callBack.successListener(isHaveAddress , messageListBean);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));

                // Network failure is reported through successListener with false and a null bean
                // instead of failListener, so callers must null-check the bean.
                if (callBack != null) callBack.successListener(false , null);
            }
        });



    }





    /**
     * 获取国家码数据
     * @param activity
     * @param callBack
     */
    public void onGetCountryCode(final Activity activity, final RequestCallBack callBack) {

        // The dialog is dismissed first in both listeners below, before any result handling.
        DiaLogUtils.showProgress(activity,false);

        Map<String, String> parmers = CommonParams.buildParamsWithVersion(activity);
        // The area id comes from a fresh AppAreaUtils instance and is sent as phoneAreaId.
        parmers.put("phoneAreaId", new AppAreaUtils().getPhoneAreaId(activity));
        RequestManager.getInstance(activity).get("https://api.shopapp.example/shopapp/api/Account/GetPhoneAreaCodeV5",parmers,new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();

                CountryCodeBean countryCodeBean;
                try {
                    countryCodeBean = new GsonUtils().getGson().fromJson(json, CountryCodeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    countryCodeBean = null;
                }

                // The picker opens only when the country list is non-empty and its first entry has
                // an area code.
                if (countryCodeBean != null && countryCodeBean.data != null
                        && countryCodeBean.data.countryList != null && countryCodeBean.data.countryList.size() > 0
                        && !TextUtils.isEmpty(countryCodeBean.data.countryList.get(0).areaCode)){

                    // A final copy lets the click listener below read the list after the method
                    // returns.
                    final CountryCodeBean codeBean = countryCodeBean;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogAppTheme);
                    // Passing -1 as the checked item starts the list with no row selected; idx is
                    // the tapped row's position, used directly as an index into countryList.
                    builder.setSingleChoiceItems(new CountryCodeAdapter(activity,countryCodeBean.data.countryList), -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int idx) {
                            if (callBack != null){
                                // The caller receives only the chosen area code text, not the
                                // whole country entry.
                                callBack.successListener(true,codeBean.data.countryList.get(idx).areaCode);
                            }

                            // The dialog closes after the callback, and only on a tap; closing it
                            // any other way never calls the callback.
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }else if (countryCodeBean != null){
                    // With a parsed but unusable response the server message is shown; an
                    // unparsable response shows nothing and calls nothing.
                    DiaLogUtils.showInfo(activity,countryCodeBean.message);
                }
            }

        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                DiaLogUtils.dismissProgress();
                // On network failure the callback is not called, only the toast is shown.
                ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
            }
        });
    }


    /**
     * 更新会员信息，key 为要修改的字段
     */
    public  void onUpdateInfo(Activity activity, final String key, String destStr, final RequestCallBack callBack) {
        Map<String, String> parmers1 = CommonParams.buildParamsWithVersion(activity);
        // key names the member field to change, so one call updates one field; for example key
        // "name" with "Ann" adds name=Ann, and a key equal to a common parameter replaces that
        // value in the map.
        parmers1.put(key, destStr);
        RequestManager.getInstance(activity).post("https://api.shopapp.example/shopapp/api/Member/UpdateInfoV6", parmers1, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String xJson) {
                if (callBack != null){
                    // The raw response is passed with true; the caller must parse it to see
                    // whether the update was accepted.
                    callBack.successListener(true , xJson);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorMsg) {
                if (callBack != null){
                    // On failure only failListener runs; no dialog or toast is involved.
                    callBack.failListener();
                }
            }
        });

    }
}
