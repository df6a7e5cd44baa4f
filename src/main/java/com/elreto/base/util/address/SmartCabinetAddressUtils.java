/*
 * Fetches smart-cabinet data over HTTP through RequestManager: a type list, an area list for one
 * district name, and a default lookup that chains the two. Each response is parsed with Gson and
 * passed to a RequestCallBack as successListener(isSuccess, bean). isSuccess is true only when the
 * list the caller needs is non-empty. Network failures go to failListener, while a parse error is
 * swallowed and reported as successListener(false, ...). Callbacks may be null, and every call on
 * them is guarded.
 */
package com.elreto.base.util.address;

import android.app.Activity;

import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.buy.SmartCabinetTypeBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class SmartCabinetAddressUtils {
    /**
     * 获取默认的地址对象
     */
    public void getDefaultSmartCabinetAddress(Activity activity,
                                              RequestCallBack<SmartCabinetAreaBean> rcb){

        // The two requests run one after the other: the area request is only sent once the type
        // response arrives, using the first type's name as the district name.
        onGetSmartCabinetType(activity, new RequestCallBack<SmartCabinetTypeBean>() {
            @Override
            public void successListener(boolean isSuccess, SmartCabinetTypeBean smartCabinetTypeBean) {
                if (isSuccess) {
                    // Index 0 exists here because isSuccess is true only when allItems is
                    // non-empty.
                    String defaultName = smartCabinetTypeBean.allItems.get(0).name;
                    onGetSmartCabinetArea(activity, defaultName, rcb);
                }else{
                    // An empty or unparseable type list ends the chain with (false, null), and no
                    // area request is sent.
                    if (rcb != null) {
                        rcb.successListener(false, null);
                    }
                }
            }

            @Override
            public void failListener() {
                if (rcb != null) {
                    rcb.failListener();
                }
            }
        });
    }



    /**
     * 获取地址列表
     */
    public void onGetSmartCabinetArea(Activity activity,
                                      String districtName, final RequestCallBack<SmartCabinetAreaBean> rcb){

        // Common parameters including the version are built fresh for each call, then districtName
        // is added to them.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("districtName", districtName);

        RequestManager.getInstance(activity).get("https://api.store.example/store/api/checkout/GetSmartCabinetAreaV6", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        // bean stays null if Gson throws, and that is then reported as isSuccess
                        // false rather than as a failure.
                        SmartCabinetAreaBean bean = null;
                        try {
                            bean = new GsonUtils().getGson().fromJson(json, SmartCabinetAreaBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rcb != null) {
                            boolean isT = false;
                            // Success means data.list has at least one element; a response with an
                            // empty list still hands the bean to the caller, with false.
                            if (bean != null && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                                isT = true;
                            }
                            rcb.successListener(isT,  bean);
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String errorMessage) {
                        if (rcb != null) {
                            rcb.failListener();
                        }
                    }
                });
    }

    /**
     * 获取智能柜类型列表
     */
    public void onGetSmartCabinetType(Activity activity, final RequestCallBack<SmartCabinetTypeBean> rcb){
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/checkout/GetSmartCabinetTypeV6", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        SmartCabinetTypeBean bean = null;
                        try {
                            bean = new GsonUtils().getGson().fromJson(json, SmartCabinetTypeBean.class);
                            // If fromJson returns null, calling setItems throws inside this try;
                            // the exception is caught and bean stays null, so the caller gets
                            // (false, null).
                            bean.setItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rcb != null) {
                            boolean isT = false;
                            // Success is judged on allItems, read after setItems has run, rather
                            // than on a data.list field as the area request does.
                            if (bean != null && bean.allItems != null &&
                                    bean.allItems.size() > 0) {
                                isT = true;
                            }
                            rcb.successListener(isT, bean);
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String errorMessage) {
                        // HTTP-level failure: the error message is dropped and only failListener
                        // is called.
                        if (rcb != null) {
                            rcb.failListener();
                        }
                    }
                });
    }
}
