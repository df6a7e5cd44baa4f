/*
 * Looks up first-level areas and their last-level address lists over HTTP, and finds a default by
 * walking the first-level list in order until an area's first page of last-level entries is
 * non-empty. getDefaultZiquAddress fetches the first level, then onGetDefaultDetailZiQuData issues
 * one getZiQuDetail request per area. Each request starts from the previous response's callback,
 * so the requests never overlap. The caller gets true with the first non-empty detail, false with
 * null when none is found, and failListener on a network failure. Parse errors count as empty
 * lists, not as failures.
 */
package com.elreto.base.util.address;

import android.app.Activity;

import com.elreto.base.model.ZiQuAddressBeanV6;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class ZiquAdressUtils {

    /**
     * 获取第一个非空自提点
     */
    public void getDefaultZiquAddress(Activity activity,
                                      final RequestCallBack<ZiQuDetailedAddressBeanV2> rcb){
        // The first-level list must be non-empty before the walk starts; that keeps index 0 valid
        // for its first step.
        onGetZiQuData(activity, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                if (isSuccess) {
                    onGetDefaultDetailZiQuData(activity,ziQuAddressBeanV6, 0, rcb);
                }else{
                    // An empty or unparseable first-level list ends the lookup with (false, null),
                    // and no detail requests are made.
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
     * 依次查询第一级地址，得到最后一级不为空的地址
     */
    private void onGetDefaultDetailZiQuData(final Activity activity, final ZiQuAddressBeanV6 addBean,
                                            final int pos, final RequestCallBack<ZiQuDetailedAddressBeanV2> rcb){
        // pos must be a valid index into addBean.data.list; only page 1 of each area is requested.
        getZiQuDetail(activity, addBean.data.list.get(pos).areaId, 1,
                new RequestCallBack<ZiQuDetailedAddressBeanV2>() {
                    @Override
                    public void successListener(boolean isSuccess, ZiQuDetailedAddressBeanV2 ziQuDetailedAddressBeanV2) {
                        if (isSuccess) {
                            if (rcb != null) {
                                rcb.successListener(true, ziQuDetailedAddressBeanV2);
                            }
                            return;
                        }
                        // Example: with three areas where areas 0 and 1 return empty lists and
                        // area 2 returns entries, three requests are made and rcb gets area 2's
                        // detail with true; if all three are empty, it gets (false, null).
                        if (addBean.data.list.size() > pos + 1) {
                            // The recursion happens inside the response callback, so the call
                            // stack unwinds between steps and the walk goes one request at a time.
                            onGetDefaultDetailZiQuData(activity, addBean, pos + 1, rcb);
                        }else{
                            if (rcb != null) {
                                rcb.successListener(false, null);
                            }
                        }
                    }

                    @Override
                    public void failListener() {
                        // A network failure at any step stops the walk; later areas are not tried.
                        if (rcb != null) {
                            rcb.failListener();
                        }
                    }
                });
    }

    /**
     * 获取最后一级的列表
     */
    public void getZiQuDetail(Activity activity, String parentId, int pageIndex,
                        final RequestCallBack<ZiQuDetailedAddressBeanV2> rcb){
        // Uses buildParams, not the version-bearing buildParamsWithVersion that the first-level
        // request builds by default.
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", parentId);
        // pageIndex is sent as its decimal string, e.g. 1 becomes "1".
        params.put("pageIndex", pageIndex + "");
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/checkout/GetSelfPickupV7", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                ZiQuDetailedAddressBeanV2 bean = null;
                try {
                    // If Gson throws, bean stays null and is reported as (false, null), which lets
                    // the walk move on to the next area.
                    bean = new GsonUtils().getGson().fromJson(json, ZiQuDetailedAddressBeanV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rcb != null) {
                    boolean isT = false;
                    // Success requires at least one entry in data.list; the parsed bean is passed
                    // along either way.
                    if (bean != null && bean.data != null && bean.data.list != null &&
                            bean.data.list.size() > 0) {
                        isT = true;
                    }
                    rcb.successListener(isT, bean);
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
     * 获取第一级的列表
     */
    public void onGetZiQuData(Activity activity, final RequestCallBack<ZiQuAddressBeanV6> rcb){
        // Passes null params so that the overload below builds the default version-bearing
        // parameters.
        onGetZiQuData(activity, null, rcb);
    }

    /**
     * 获取第一级的列表
     */
    public void onGetZiQuData(Activity activity, Map<String, String> params, final RequestCallBack<ZiQuAddressBeanV6> rcb){
        // A map supplied by the caller is sent unchanged; nothing is added to it.
        if (params == null) {
            params = CommonParams.buildParamsWithVersion(activity);
        }
        RequestManager.getInstance(activity).get("https://api.store.example/store/api/checkout/GetSelfPickupFirstLevelV6", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        ZiQuAddressBeanV6 bean = null;
                        try {
                            bean = new GsonUtils().getGson().fromJson(json, ZiQuAddressBeanV6.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rcb != null) {
                            boolean isT = false;
                            // isSuccess is true only for a non-empty data.list, which is what lets
                            // getDefaultZiquAddress start the walk at index 0.
                            if (bean != null && bean.data != null && bean.data.list != null &&
                                    bean.data.list.size() > 0) {
                                isT = true;
                            }
                            rcb.successListener(isT,bean);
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
}
