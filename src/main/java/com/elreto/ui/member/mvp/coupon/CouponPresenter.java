/*
 * Sends a coupon number and the order amount to the coupon check and reports the outcome through
 * CouponView. Separately, it posts the confirm-order request whose result the view uses to show
 * the coupons. Each request opens a progress dialog that is closed first in both its success and
 * its failure listener.
 */
package com.elreto.ui.member.mvp.coupon;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.CheckPreferentialBean;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Adds a coupon by its number to the member's coupons, then fetches the order's coupon list again
 * so that the new coupon can be chosen.
 */
public class CouponPresenter {

    private final CouponView view;

    public CouponPresenter(CouponView view) {
        this.view = view;
    }

    /**
     * 校验输入的优惠券号码; price is the order's product amount the coupon is checked against.
     */
    public void checkCoupon(final Activity activity, String couponNumber, String price) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("barcode", couponNumber);
        // A null price is sent as the text "null" after this concatenation.
        params.put("price", "" + price);
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).post("https://api.store.example/store/api/Preferential/AddScan", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                CheckPreferentialBean bean = null;
                try {
                    bean = new Gson().fromJson(json, CheckPreferentialBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An unreadable body is treated like a failed request: the result is false and no
                // bean is passed.
                if (bean == null) {
                    view.onPreferentialChecked(false, null);
                    return;
                }
                // 100 means the coupon was added; any other status tells why it was not.
                if (bean.status != 100) {
                    // A refused number is dropped from the view's cache before any message is
                    // shown.
                    view.clearCouponCache();
                    if (!TextUtils.isEmpty(bean.msg)) {
                        DiaLogUtils.showInfo(activity, bean.msg);
                    }
                }
                // This is reached for every parsed body, refused ones included, so a true result
                // only means the check was made; the view must read bean.status to tell whether
                // the coupon was added.
                view.onPreferentialChecked(true, bean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                DiaLogUtils.dismissProgress();
                view.onPreferentialChecked(false, null);
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    /**
     * 重新计算订单, 取得可用优惠券列表
     */
    public void loadConfirmOrder(final Activity activity, String couponNumber) {
        // Unlike the coupon check, this request uses the parameters that carry the app version.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("couponNumber", couponNumber);
        params.put("action", "coupon");
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).post("https://api.shop.example/shop/api/ConfirmOrder/ShopingConfimOrderV7", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                ComfirmOrderBeanV2 bean = null;
                try {
                    bean = new Gson().fromJson(json, ComfirmOrderBeanV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body Gson cannot read reaches the view as null.
                view.onConfirmOrderLoaded(bean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // On failure the view gets no callback; the progress closes and a toast is shown.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
