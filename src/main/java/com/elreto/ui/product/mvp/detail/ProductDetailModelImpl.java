/*
 * Runs the network, storage and permission work behind the product detail screen and reports
 * results through OnProductDetailModelListener callbacks instead of return values. Loading fetches
 * the detail first. Its success then starts the coupon and property requests back to back. Child
 * products are fetched only when the caller holds none. Add-to-cart and buy-now match the user's
 * chosen property values against the child products to find one child product ID. Favouriting,
 * sequential image saving and the popular-then-recommended product chain complete the set. The
 * only shared state is the static click timestamp used for debouncing.
 */
package com.elreto.ui.product.mvp.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elreto.base.event.ShopCartRefreshEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.member.MultipleCollectionSalesModel;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.product.ProductListBeanV5;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.model.product.PropertyV5Bean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.GsonUtil;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.VersionUtil;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.SaveImageUtils;
import com.elreto.base.view.product.CouponCombinationView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ProductDetailModelImpl implements ProductDetailModel{
    private static final String TAG = "m_tag_ProductDetailModelImpl";

    //region 點擊相關
    private static long lastClickTime;
    /**
     * Debounce window in milliseconds; two calls to isDoubleClick at most this far apart count as
     * a double click.
     */
    private static final int SPACE_TIME = 500;
    /**
     * Static and synchronized, so one timestamp is shared by every instance and caller. For
     * example, calls at 1000 and 1400 ms give 400 ≤ 500, which returns true. A later call at 2000
     * ms gives 600, which returns false. The first call compares against 0, so it returns false.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        // The timestamp is updated even when the call is reported as a double click, so a steady
        // stream of taps less than 500 ms apart keeps returning true.
        lastClickTime = currentTime;
        return isClick2;
    }

    //endregion

    //region 加入購物車請求
    /**
     * 加入購物車
     */
    @Override
    public void onAddShopCart(final boolean showAddShopCartPopupWindow, final Activity activity,
                              String eshopProductId, int nums,
                              PropertyBean.ChildsData[] childsDataBeans, ProductChildBean productChildBean,
                              CouponCombinationView mCoupon_cv_combination, ProductCouponBean productCouponBean,
                              final OnProductDetailModelListener listener){
        // Without child product data the method returns with no callback and no toast.
        if (productChildBean != null && productChildBean.data != null) {
            //是否有选中属性
            int finalIndex = 0;
            // Without the property popup, finalIndex stays 0 and the first child product is used.
            // With the popup, it starts at -1 and must be set by a match below.
            if(showAddShopCartPopupWindow){
                finalIndex = -1;
                if(childsDataBeans == null){
                    return;
                }
                // For each child product, isf counts how many (sales property, selected value)
                // pairs share an ID. A child matches when that count equals the number of
                // selections. For example, selections [red, L] against a child with properties
                // [red, L] give isf = 2, which equals 2, so it matches. The first match wins.
                for(int dataIndex = 0;dataIndex < productChildBean.data.size();dataIndex++){
                    int isf = 0; //相同个数
                    for(int salesPropertyIndex = 0;productChildBean.data.get(dataIndex).SalesPropertys != null && salesPropertyIndex < productChildBean.data.get(dataIndex)
                            .SalesPropertys.size();salesPropertyIndex++){
                        for(int psiIndex = 0;psiIndex < childsDataBeans.length;psiIndex++){
                            // A null slot means one property group has no chosen value. It is
                            // checked only while looping over a child's sales properties.
                            if(childsDataBeans[psiIndex] == null){
                                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"SelectProperties"));
                                return;
                            }
                            //相同ID加一
                            if(TextUtils.equals(childsDataBeans[psiIndex].Id,productChildBean.data.get(dataIndex).SalesPropertys
                                    .get(salesPropertyIndex).PropertyDetailId)){
                                isf = isf + 1;
                            }
                        }
                    }
                    //设置子商品索引
                    if(isf == childsDataBeans.length){
                        finalIndex = dataIndex;
                        break;
                    }
                }
            }

            //判断是否登入登入
            String memberId = MemberInfoUtilsV5.getMemberId(activity);
            // Login is checked only after matching, so a missing selection toasts before the login
            // redirect is offered.
            if(TextUtils.isEmpty(memberId)){
                if(listener != null){
                    listener.onToLogin();
                }
            }else{
                // -1 means that no child product carries exactly the chosen combination.
                if(finalIndex > -1){
                    String productChildIds = productChildBean.data.get(finalIndex).POSChildProductId;
                    // The quantity is sent as a decimal string.
                    new AllRequestUtils2().addShopCart(activity, new AddShopCartBody(eshopProductId,productChildIds,nums+""),
                            new AllRequestUtils2.RequestCallBack<String>() {
                                @Override
                                public void successListener(boolean isSuccess, String result) {
                                    if(isSuccess){
                                        //如果是85那么延迟1200毫秒后结束页面
                                        if(TextUtils.equals("461","85")){
                                            DiaLogUtils.showSuccess(activity,LanguageDaoUtils.getStrByFlag(activity,"AddToCartSuccessful"));
                                            EventBus.getDefault().post(new ShopCartRefreshEvent());
                                            EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(activity)));

                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    SystemClock.sleep(1200);
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if(listener != null){
                                                                listener.onFinishThis85Listener();
                                                            }
                                                        }
                                                    });
                                                }
                                            }.start();

                                        }else{
                                            DiaLogUtils.showSuccess(activity,LanguageDaoUtils.getStrByFlag(activity,"AddToCartSuccessful"));
                                            // After the success dialog, a cart refresh event and a
                                            // member-ID holder event are posted so subscribers can
                                            // reload. A request failure produces no message.
                                            EventBus.getDefault().post(new ShopCartRefreshEvent());
                                            EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(activity)));
                                        }
                                    }
                                }

                                @Override
                                public void failListener() {

                                }
                            });
                }else{
                    ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"EmptyCart"));
                }
            }
        }
    }
    //endregion

    //region 立即购买请求
    @Override
    public void onBuyNow(final boolean showAddShopCartPopupWindow, final Activity activity, String eshopProductId, int buyCount,
                         PropertyBean.ChildsData[] childsDataBeans, ProductDetailBean productDetailBean,
                         PropertyBean propertyBean,ProductChildBean productChildBean,CouponCombinationView mCoupon_cv_combination,
                         ProductCouponBean productCouponBean,OnProductDetailModelListener listener) {
        //判断是否登入登入
        String memberId = MemberInfoUtilsV5.getMemberId(activity);
        // Unlike onAddShopCart, login is checked before any property matching.
        if(TextUtils.isEmpty(memberId)){
            if(listener != null){
                listener.onToLogin();
            }
            return;
        }
        String posChildProductId = "";
        if(showAddShopCartPopupWindow){
            if(childsDataBeans == null){
                return;
            }
            int finalIndex = -1; //子属性索引
            // Same counting match as onAddShopCart. Children with null or empty SalesPropertys
            // skip the inner loops and keep isf at 0.
            if(productChildBean != null && productChildBean.data != null && productChildBean.data.size() > 0){
                for(int dataIndex = 0;dataIndex < productChildBean.data.size();dataIndex++){
                    int isf = 0;
                    if(productChildBean.data.get(dataIndex).SalesPropertys!=null&&productChildBean.data.get(dataIndex).SalesPropertys.size() > 0){
                        for(int salesPropertyIndex = 0;salesPropertyIndex < productChildBean.data.get(dataIndex)
                                .SalesPropertys.size();salesPropertyIndex++){
                            for(int psiIndex = 0;psiIndex < childsDataBeans.length;psiIndex++){
                                // A null slot aborts with a toast asking the user to select
                                // properties.
                                if(childsDataBeans[psiIndex] == null){
                                    String value;
                                    if(TextUtils.equals("461","85")){
                                        value = getValue(propertyBean);
                                        ABLEToastUtils.showToast(activity,LanguageDaoUtils.getStrByFlag(activity,"pleaseChoose")+value);
                                    }else{
                                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"SelectProperties"));
                                    }
                                    return;
                                }
                                //相同ID加一
                                if(TextUtils.equals(childsDataBeans[psiIndex].Id,productChildBean.data.get(dataIndex).SalesPropertys
                                        .get(salesPropertyIndex).PropertyDetailId)){
                                    isf = isf + 1;
                                }
                            }
                        }
                    }
                    //设置子商品索引
                    if(isf == childsDataBeans.length){
                        finalIndex = dataIndex;
                        break;
                    }
                }
            }
            // No matching child product is reported with the same toast text as in onAddShopCart.
            if(finalIndex > -1){
                posChildProductId = productChildBean.data.get(finalIndex).POSChildProductId;
            }else{
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"EmptyCart"));
                return;
            }
        }else{
            // Without the popup, the first child product is used. An empty string is sent when
            // there are no children.
            if(productChildBean != null && productChildBean.data != null && productChildBean.data.size() > 0){
                posChildProductId = productChildBean.data.get(0).POSChildProductId;
            }else{
                posChildProductId = "";
            }
        }
        if(listener != null){
            // The product ID passed on comes from productDetailBean, not from the eshopProductId
            // parameter, so productDetailBean and its data must be non-null.
            listener.onStartToBuyNowShippingListener(posChildProductId,buyCount,productDetailBean.data.eshopProductId);
        }
    }
    /**
     * Joins every PropertyName with "/" and adds no trailing slash. For example, [Color, Size]
     * gives "Color/Size". A null or empty bean gives "".
     */
    private String getValue(PropertyBean bean){
        String value = "";
        if(bean != null && bean.data != null && bean.data.size() > 0){
            for(int dataIndex = 0;dataIndex < bean.data.size();dataIndex++){
                if(dataIndex == bean.data.size() - 1){
                    value = value + bean.data.get(dataIndex).PropertyName;
                }else{
                    value = value + bean.data.get(dataIndex).PropertyName+"/";
                }
            }
        }
        return value;
    }
    //endregion

    //region 收藏请求
    /**
     * 收藏
     */
    @Override
    public void onCollection(final Activity activity, String eshopProductId, final String likeStr,
                             final OnProductDetailModelListener listener) {
        // The single product ID is wrapped in a list, so the request body is a JSON array with one
        // element.
        List<MultipleCollectionSalesModel> models = new ArrayList<>();
        models.add(new MultipleCollectionSalesModel(eshopProductId));
        String json = new Gson().toJson(models);
        AllRequestUtils.onMultipleCollection(activity, json, likeStr, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccess, Object result) {
                JSONObject jsonObject = null;
                try {
                    // The result is expected to be a JSON string with code and message fields.
                    // Cast or parse errors fall into the catch and are only printed.
                    jsonObject = new JSONObject((String) result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if(code == 0){
                        if(listener != null){
                            // likeStr is parsed as an int for the callback. A non-numeric value
                            // throws inside the try and the listener is not called.
                            listener.onCollectionListener(Integer.parseInt(likeStr));
                        }
                    }else{
                        DiaLogUtils.showInfo(activity,message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failListener() {

            }
        });
    }
    //endregion

    /**
     * 下载图片
     */
    @Override
    public void downImage(Activity activity,ProductDetailBean productDetailBean) {

        //为空不下载图片
        if(productDetailBean == null || productDetailBean.data == null || productDetailBean.data.imgPathList== null || productDetailBean.data.imgPathList.length < 1){
            // No image paths means nothing to save, so the method returns before the permission
            // check.
            return;
        }

        //判断是否是否有SD卡
        if(!PermissionUtils.checkWriteExternalStorage(activity)){
            // Without write permission the method returns silently and no permission request is
            // made here.
            return ;
        }
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // Saving starts at index 0. The product name is the file key passed as
            // productCodeAndId.
            downProductImageOneByOne(activity,productDetailBean.data.getProductName(),productDetailBean.data.imgPathList,0);
        }
    }

    /**
     * Saves images strictly one after another. The next index is requested only after the current
     * file is saved or skipped, and recursion ends once index reaches the array length.
     */
    private void downProductImageOneByOne(final Activity activity, final String productCodeAndId, final String[] imgPathList, final int index){
        if(imgPathList.length > index){
            final File imageFile = VersionUtil.getImageFile(productCodeAndId, index);
            //已存在或Activity已被销毁时跳到下一张
            if(!imageFile.exists() && !activity.isFinishing()){
                Glide.with(activity)
                        .asBitmap()
                        .load(imgPathList[index]+"_800x800.ashx")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                SaveImageUtils.saveProductImageForBitmap(resource,imageFile);
                                // Continues the chain only after the bitmap has been written.
                                downProductImageOneByOne(activity, productCodeAndId, imgPathList, index + 1);
                            }
                        });
            }else {
                downProductImageOneByOne(activity, productCodeAndId, imgPathList, index + 1);
            }
        }
    }

    //region 获取产品详情相关请求
    /**
     * 获取产品详情
     */
    @Override
    public void onGetProductData(final Activity activity, final ProductDetailBody productDetailBody,
                                 final ProductChildBean productChildBean, final OnProductDetailModelListener listener){
        // A null or empty body means no request, no progress dialog and no callbacks.
        if((productDetailBody == null)||productDetailBody.isEmpty()){
            return;
        }
        // This progress dialog is normally dismissed inside getProperty on either outcome, or here
        // on a failed detail request.
        DiaLogUtils.showProgress(activity,false);

        new AllRequestUtils2().getProductData(activity, productDetailBody, new AllRequestUtils2.RequestCallBack<ProductDetailBean>() {
            @Override
            public void successListener(boolean isSuccess, ProductDetailBean bean) {
                LogUtil.verbose("m_tag_details","詳情返回數據為:"+GsonUtil.obj2Json(bean));
                if(isSuccess){
                    if(listener != null){
                        listener.onProductDetailBeanListener(bean);
                    }
                    //获取优惠券信息
                    getCouponData(activity,bean.data.posProductId,listener);
                    // The coupon and property requests run concurrently. Only the property request
                    // dismisses the progress dialog, and a child-product fetch may follow it.
                    getProperty(false,activity,bean.data.posProductId,bean.data.eshopProductId,productChildBean,listener);

                }else{
                    // A response flagged unsuccessful only closes the progress dialog, and the
                    // listener is not told.
                    DiaLogUtils.dismissProgress();
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
            }
        });
    }

    /**
     * 获取产品可选属性
     * 详情属性在初始化是请求
     * 弹出属性时如果没有产品属性那么在请求一次
     */
    private void getProperty(final boolean showAddShopCartPopupWindow, final Activity activity,
                             final String pOSProductId, final String eshopProductId, final ProductChildBean productChildBean,
                             final OnProductDetailModelListener listener){
        // An empty POS product ID closes the progress dialog started by onGetProductData and stops
        // the chain, so no child products are fetched.
        if(TextUtils.isEmpty(pOSProductId)){
            DiaLogUtils.dismissProgress();
            return;
        }

        // Unlike the other requests here, these parameters are built with the version included.
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        params.put("posProductId",""+pOSProductId);

        RequestManager.getInstance(activity)
                .get("https://api.shop.example/shop/api/eshopproduct/GetProperty", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        LogUtil.verbose("m_tag_shuxin","獲取屬性："+response);
                        // Dismissed before parsing, so the dialog closes even if the response
                        // cannot be read.
                        DiaLogUtils.dismissProgress();
                        Gson gson = new Gson();
                        PropertyBean bean = null;
                        PropertyV5Bean propertyV5Bean = null;
                        // The response is parsed twice. The V5 form is only logged, and only
                        // PropertyBean reaches the listener.
                        try {
                            bean = gson.fromJson(response, PropertyBean.class);
                            propertyV5Bean = GsonUtil.json2Bean(response,PropertyV5Bean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.verbose("m_tag_shuxin","新版獲取屬性返回："+GsonUtil.obj2Json(propertyV5Bean));
                        // The listener is told whether properties exist. It receives the bean and
                        // its slash-joined names, or false, null and an empty string.
                        if (bean != null && bean.data != null&&bean.data.size()>0) {
                            if(listener != null){
                                listener.onSelectPropertyDataListener(true,bean,getValue(bean));
                            }
                        }else{
                            if(listener != null){
                                listener.onSelectPropertyDataListener(false,null,"");
                            }
                        }
                        //获取产品的产品子表信息
                        if(productChildBean == null){
                            // Children are fetched only when the caller has none. That request
                            // opens the popup itself if asked.
                            getChiLdProducts(showAddShopCartPopupWindow, activity, pOSProductId,listener);
                        }else{
                            // Children are already known, so the popup can open as soon as the
                            // properties have arrived.
                            if((listener != null)&&showAddShopCartPopupWindow){
                                listener.onShowpropertyPopupWindowListener();
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String errorMsg) {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }

    /**
     * 获取优惠券数据
     */
    private void getCouponData(Activity activity, String packageId, final OnProductDetailModelListener listener) {
        // The parameter named packageId is sent as ParentId. Callers pass the POS product ID.
        Map<String, String> params2 = CommonParams.buildParams(activity);
        params2.put("ParentId",packageId);
        RequestManager.getInstance(activity)
                .get("https://api.shop.example/shop/api/EshopProduct/GetPackRelatedProducts", params2, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        Gson gson = new Gson();
                        ProductCouponBean bean = null;
                        try {
                            bean = gson.fromJson(response, ProductCouponBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener is called only when the product list is non-empty. Empty,
                        // unparsable or failed responses are silent.
                        if (bean != null&&bean.data!=null&&bean.data.pList!=null&&bean.data.pList.size()>0) {
                            if((listener != null)){
                                listener.onGetCouponDataSuccessfulListener(bean);
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String errorMsg) {

                    }
                });

    }

    /**
     * 或去产品子表
     */
    private void getChiLdProducts(final boolean showAddShopCartPopupWindow, final Activity activity,
                                  String posProductId, final OnProductDetailModelListener listener){

        // The listener hears nothing when the parsed list is empty or unreadable. A network
        // failure shows a toast.
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("posProductId",""+posProductId);

        RequestManager.getInstance(activity)
                .get("https://api.shop.example/shop/api/eshopproduct/GetChiLdProducts", params, new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        LogUtil.verbose("m_tag_ProductDetailModelImpl","获取所有的，产品子类信息："+response);
                        Gson gson = new Gson();
                        ProductChildBean bean = null;
                        try {
                            bean = gson.fromJson(response, ProductChildBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The popup opens only if children were found, so a product with none
                        // never shows it from this path.
                        if((bean!=null)&&(bean.data != null) &&(bean.data.size() > 0)){
                            if((listener != null)){
                                listener.onGetChiLdProductsDataListener(bean);
                            }
                            if(showAddShopCartPopupWindow){
                                if((listener != null)){
                                    listener.onShowpropertyPopupWindowListener();
                                }
                            }
                        }
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String errorMsg) {
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }
                });
    }


    /**
     * 弹出属性
     */
    @Override
    public void onShowpropertyPopupWindow(final Activity activity,final String pOSProductId,final String eshopProductId,final PropertyBean bean,final ProductChildBean productChildBean,final OnProductDetailModelListener listener) {
        // Taps closer than SPACE_TIME are ignored, which prevents duplicate property and child
        // requests.
        if (isDoubleClick()) {
            return;
        }
        // Three cases apply. Without properties, fetch them, which also fetches children if
        // needed. With properties but no children, fetch the children. With both, show the popup
        // at once.
        if(bean == null){
            getProperty(true,activity,pOSProductId,eshopProductId,productChildBean,listener);
        }else{
            if(productChildBean == null){
                getChiLdProducts(true, activity, pOSProductId,listener);
            }else{
                if(listener != null){
                    listener.onShowpropertyPopupWindowListener();
                }
            }
        }
    }
    //endregion

    //region 商品推荐
    /**
     * 获取推荐商品
     */
    private void onGetProductByRecommend(Activity activity, ProductDetailBody productDetailBody, final OnProductDetailModelListener listener){
        // Forwards the success flag and result unchanged. A failure produces no callback.
        new AllRequestUtils2().getProductByRecommend(activity, productDetailBody, new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 result) {
                if(listener != null){
                    listener.onGetProductByRecommendListener(isSuccess,result);
                }
            }

            @Override
            public void failListener() {
            }
        });
    }

    /**
     * 获取人气货品，之后获取推荐商品
     */
    @Override
    public void onGetProductByLike(final Activity activity, final ProductDetailBody productDetailBody
            , final OnProductDetailModelListener listener){

        // The recommended request always follows this one, whether it succeeds or fails, so the
        // two lists load in sequence.
        new AllRequestUtils2().getProductByLike(activity, productDetailBody, new AllRequestUtils2.RequestCallBack<ProductListBeanV5>() {
            @Override
            public void successListener(boolean isSuccess, ProductListBeanV5 result) {
                if(listener != null){
                    listener.onGetProductByLikeListener(isSuccess,result);
                }
                onGetProductByRecommend(activity,productDetailBody,listener);
            }

            @Override
            public void failListener() {
                // On failure the popular-products callback is skipped, but the recommendation
                // request still runs.
                onGetProductByRecommend(activity,productDetailBody,listener);
            }
        });
    }
    //endregion
}
