/*
 * Sends scanned barcodes to the store backend through RequestManager, adding the shared request
 * parameters, and turns each reply into ScanCallback calls. A coupon scan is a POST; it succeeds
 * when the reply parses as JSON, and it also posts list refresh events over EventBus. A product
 * lookup is a GET that extracts a positive product id or falls back to the server message. On
 * network failure, both requests show a localized toast and then call onError.
 */
package com.elreto.lib_zxing.scanresult;

import android.app.Activity;

import com.elreto.base.event.CouponListRefreshEvent;
import com.elreto.base.event.ProductListRefreshEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ScanServiceImpl implements ScanService {

    @Override
    public void addScanCoupon(Activity context, String content, ScanCallback callback) {
        // Unlike the product lookup, this uses buildParams, not buildParamsWithVersion.
        Map<String, String> params = CommonParams.buildParams(context);
        params.put("barcode", content);

        RequestManager.getInstance(context).post("https://api.store.example/store/api/Preferential/AddScan", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                LogUtil.verbose("ScModelImpl", "onAddCoupon 二维码扫描返回结果=" + data);

                try {
                    // only checks that the response is valid JSON
                    new JSONObject(data);

                    if (callback != null) {
                        callback.onSuccess(data);
                    }

                    // Posted after the callback and only on a parsable reply; invalid JSON goes to
                    // onError and no events are posted.
                    EventBus.getDefault().post(new CouponListRefreshEvent());
                    EventBus.getDefault().post(new ProductListRefreshEvent());

                } catch (Exception e) {
                    e.printStackTrace();

                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String fail) {
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void getProductIdByBarcode(Activity context, String content, ScanCallback callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("barcode", content);

        RequestManager.getInstance(context).get("https://api.store.example/store/api/EshopProduct/GetEshopProductIdV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String data) {
                LogUtil.verbose("ScModelImpl", "onGetProductId 二维码扫描返回结果=" + data);

                try {
                    JSONObject result = new JSONObject(data);
                    // A missing "message" key throws here and reaches the outer catch, so the
                    // result is onError rather than onResult.
                    String message = result.getString("message");

                    try {
                        // For example, {"message":"m","data":{"eshopProductId":42}} gives
                        // onResult(true, "42"). An id of 0 or less, or a missing "data" object or
                        // id, gives onResult(false, "m").
                        int productId = result.getJSONObject("data").getInt("eshopProductId");

                        if (productId > 0) {
                            if (callback != null) {
                                callback.onResult(true, productId + "");
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false, message);
                            }
                        }

                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onResult(false, message);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String fail) {
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
