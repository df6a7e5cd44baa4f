/*
 * Loads one product's data through three chained GET requests (detail, then properties, then child
 * products) and hands the three parsed results to the listener in one call. Each request starts
 * from the success callback of the one before, so the order is fixed. The detail and property
 * results are held in fields until the last callback reads them. A progress dialog is shown before
 * the first request. It is dismissed on any request failure, when the detail cannot be parsed, or
 * when the child-product response arrives. The image callback fires before the property request,
 * so the listener gets images ahead of the full data.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import android.app.Activity;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.google.gson.Gson;

import java.util.Map;

public class CouponCombinationSelcetPropertyModelImpl implements CouponCombinationSelcetPropertyModel {
    public static final String TAG = "CouponCombinationSelcetPropertyModelImpl";
    /**
     * Set by the detail callback and read by the child-product callback. It is reset to null
     * before each parse, so a failed parse leaves null rather than an earlier response.
     */
    private ProductDetailBean productDetailBean;
    /**
     * Filled by the property callback and passed on unchanged, even when it is still null after a
     * failed parse.
     */
    private PropertyBean propertyBean;

    @Override
    public void onGetProductData(final Activity activity, String productId, final OnCouponCombinationSelcetPropertyModelListener listener) {
        // A null id or the string "0" skips the whole load: no progress dialog, no request and no
        // listener callback.
        if (productId != null && !productId.equals("0")) {
            DiaLogUtils.showProgress(activity, true);
            Map<String, String> params = CommonParams.buildParams(activity);
            params.put("eshopProductId", productId + "");

            String url = "https://api.store.example/store/api/eshopproduct/GetDetailV5";
            RequestManager.getInstance(activity).get(url, params,
                    new RequestManager.JsonListener() {
                        @Override
                        public void xxJson(String json) {
                            Gson gson = new Gson();
                            productDetailBean = null;
                            try {
                                LogUtil.verbose(TAG, "数据详情:" + json);
                                productDetailBean = gson.fromJson(json, ProductDetailBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Without parsed detail data the chain stops here. The dialog is
                            // closed, but the listener gets no callback and no toast is shown.
                            if (productDetailBean != null && productDetailBean.data != null) {
                                //產品圖片顯示
                                if (null != listener) {
                                    if (productDetailBean.data.imgPathList != null && productDetailBean.data.imgPathList.length > 0) {
                                        // The first argument is the first image path with a size
                                        // suffix added. For example, with imgPathList {"a","b"} it
                                        // is "a_200x200.ashx", and the second argument is the
                                        // whole array.
                                        listener.onShowImageViewListener(productDetailBean.data.imgPathList[0] + "_200x200.ashx", productDetailBean.data.imgPathList);
                                        LogUtil.verbose(TAG, "pdb.data.ImgPathList: " + productDetailBean.data.imgPathList[0] + "_200x200.ashx");
                                    } else {
                                        // A null or empty image list still notifies the listener,
                                        // with an empty string and a null array.
                                        listener.onShowImageViewListener("", null);
                                        LogUtil.verbose(TAG, "pdb.data.ImgPathList: 沒有");
                                    }
                                }
                                // The next two requests are keyed by the detail's posProductId,
                                // not by the id passed in, so they depend on this response.
                                getProperty(activity, productDetailBean.data.posProductId + "", listener);
                            } else {
                                DiaLogUtils.dismissProgress();
                            }
                        }
                    }, new RequestManager.FailureListener() {
                        @Override
                        public void failUrl(String xxUrl) {
                            // Any failed request closes the dialog and shows a network-error toast
                            // whose text is looked up by flag; the listener is not called.
                            DiaLogUtils.dismissProgress();
                            ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                        }
                    });
        }
    }

    //獲取屬性接口
    private void getProperty(final Activity activity, final String posProductId, final OnCouponCombinationSelcetPropertyModelListener listener) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("posProductId", posProductId);

        String url = "https://api.store.example/store/api/eshopproduct/GetProperty";
        RequestManager.getInstance(activity).get(url, params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        Gson gson = new Gson();
                        propertyBean = null;
                        try {
                            propertyBean = gson.fromJson(json, PropertyBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The child-product request is made whether or not the property parse
                        // succeeded, and the dialog stays open until it finishes.
                        getChiLdProducts(activity, posProductId, listener);
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String xxUrl) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    }
                });
    }

    //獲取子產品
    private void getChiLdProducts(final Activity activity, String posProductId, final OnCouponCombinationSelcetPropertyModelListener listener) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("posProductId", posProductId);

        String url = "https://api.store.example/store/api/eshopproduct/GetChiLdProducts";
        RequestManager.getInstance(activity).get(url, params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        // Dismissed before parsing, so the dialog closes even when this response
                        // cannot be parsed.
                        DiaLogUtils.dismissProgress();
                        Gson gson = new Gson();
                        ProductChildBean productChildBean = null;
                        try {
                            productChildBean = gson.fromJson(json, ProductChildBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (null != listener) {
                            // The property and child results may be null here when their parse
                            // failed; the listener must accept that.
                            listener.onGetData(productDetailBean, propertyBean, productChildBean);
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String xxUrl) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                    }
                });
    }

}
