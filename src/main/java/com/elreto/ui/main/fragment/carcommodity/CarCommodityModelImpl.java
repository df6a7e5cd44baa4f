/*
 * Fetches a product's properties and child products over HTTP with RequestManager, parses the JSON
 * with Gson, and reports to a CarCommodityModelCallback. checkSelection drives the flow. After a
 * 500 ms debounce it fetches whichever of the two beans is missing, or asks for the selection
 * popup once both are held. The debounce timestamp is static, so every instance shares it, and the
 * class lock guards it.
 */
package com.elreto.ui.main.fragment.carcommodity;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.google.gson.Gson;

import java.util.Map;

public class CarCommodityModelImpl implements CarCommodityModel {

    @Override
    public void loadProperties(boolean isVisible, final Activity activity, String productId, final CarCommodityModelCallback carCommodityModelCallback) {
        // A null or empty id returns before any request is sent, so no callback is made; any open
        // progress dialog is closed.
        if (TextUtils.isEmpty(productId)){
            DiaLogUtils.dismissProgress();
            return;
        }
        DiaLogUtils.showProgress(activity,"loading");
        Map map = CommonParams.buildParams(activity);
        map.put("posProductId",productId + "");

        RequestManager.getInstance(activity).get(
                "https://api.shopcloud.example/shop/api/eshopproduct/GetProperty",
                map,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String result) {
                        LogUtil.error("m_tag_123456-" + CarCommodityModelImpl.class.getSimpleName(), "獲取屬性123456：" + result);

                        // The dialog is closed before parsing, so it goes away whatever the
                        // response body holds.
                        DiaLogUtils.dismissProgress();
                        PropertyBean propertyBean = null;
                        Gson gson = new Gson();
                        // Malformed JSON is caught and leaves propertyBean null, which falls
                        // through to the failure branch below.
                        try {
                            propertyBean =
                                    gson.fromJson(result,
                                            PropertyBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Success needs at least one property. A missing or empty data list
                        // reports false, with a null bean and an empty name.
                        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
                            if (carCommodityModelCallback != null) {
                                String title = buildPropertyName(propertyBean);
                                carCommodityModelCallback.onSelectPropertyDataListener(
                                        true,
                                        propertyBean,
                                        title
                                );
                            }
                        }else{
                            if (carCommodityModelCallback != null) {
                                carCommodityModelCallback.onSelectPropertyDataListener(
                                        false,
                                        null,
                                        ""
                                );
                            }
                        }
                    }
                },
                new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String erroText) {
                        DiaLogUtils.dismissProgress();

                        // On a network failure only a toast appears; the callback is not called,
                        // so the caller gets no result either way.
                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    /**
     * Joins each PropertyName with slashes and adds none after the last one. Names Color and Size
     * give "Color/Size", and a null bean or empty list gives "".
     */
    private String buildPropertyName(PropertyBean propertyBean) {
        String propertyName = "";
        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
            for (int i = 0;i < propertyBean.data.size() ;i++) {
                // 最后一个， 末尾不加"/"
                if(i == propertyBean.data.size()-1){
                    propertyName = propertyName + propertyBean.data.get(i).PropertyName;
                }else{
                    propertyName = propertyName + propertyBean.data.get(i).PropertyName + "/";
                }
            }
        }
        return propertyName;
    }

    @Override
    public void loadChildProducts(boolean isVisible, final Activity activity, String productId,final CarCommodityModelCallback carCommodityModelCallback) {
        // Unlike loadProperties, this shows no progress dialog and does not check the id first.
        Map map = CommonParams.buildParams(activity);
        map.put("posProductId",productId + "");

        RequestManager.getInstance(activity).get(
                "https://api.shopcloud.example/shop/api/eshopproduct/GetChiLdProducts",
                map,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String result) {
                        LogUtil.error("m_tag_123456-" + CarCommodityModelImpl.class.getSimpleName(), "获取所有的，产品子类信息123456：" + result);

                        ProductChildBean productChildBean = null;

                        Gson gson = new Gson();
                        // A parse failure leaves the bean null; like an empty data list, it then
                        // sends no callback at all.
                        try {
                            productChildBean =
                                    gson.fromJson(result,
                                            ProductChildBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (productChildBean != null && productChildBean.data != null && productChildBean.data.size() > 0) {
                            // The data is delivered before the popup request, so the receiver
                            // already holds the child products when it shows the popup.
                            if(carCommodityModelCallback != null) {
                                carCommodityModelCallback.onGetChiLdProductsDataListener(productChildBean);
                            }
                            // 弹出对话框选择
                            if (isVisible){
                                if(carCommodityModelCallback != null) {
                                    carCommodityModelCallback.onShowpropertyPopupWindowListener();
                                }
                            }
                        }

                    }
                },
                new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String erroText) {

                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    /**
     * Time in milliseconds of the last checkSelection attempt, shared by every instance.
     */
    private static long lastRequestTime = 0;

    /**
     * 设置请求误差，防止连续强迫症式的选择
     *
     * @return
     */
    public synchronized static boolean isFastDoubleRequest() {
        // The timestamp is updated even when a call is rejected, so steady tapping keeps being
        // rejected. Taps 400 ms apart at 0, 400 and 800 return false, true, true.
        long now = System.currentTimeMillis();
        boolean isAddBtn = false;
        /**
         间隔时间设置为500毫秒
         */
        if (now - lastRequestTime <= 500) {
            isAddBtn = true;
        }

        lastRequestTime = now;
        return isAddBtn;
    }

    @Override
    public void checkSelection(Activity activity, String posProductId, String imgUrl, PropertyBean propertyBean, ProductChildBean productChildBean,CarCommodityModelCallback carCommodityModelCallback) {

        // A rejected call does nothing and sends no callback.
        if(!isFastDoubleRequest()) {
            // Properties are fetched first, and this call returns without fetching child products
            // even if those are missing too, so a later call has to fetch them.
            if (propertyBean == null) {
                loadProperties(true, activity, posProductId,carCommodityModelCallback);
                return;
            }

            if (productChildBean == null) {
                // Passing true makes loadChildProducts request the popup as soon as the data
                // arrives.
                loadChildProducts(true, activity, posProductId,carCommodityModelCallback);
                return;
            }

            // 弹出对话框选择
            if (carCommodityModelCallback != null) {
                // Both beans are already held, so the popup is requested without any network call.
                carCommodityModelCallback.onShowpropertyPopupWindowListener();
            }
        }
    }
}
