/*
 * Loads a suit's detail, adds a chosen child product to the cart, starts a buy-now and toggles a
 * collection. It sends these requests through AllRequestUtils2 and AllRequestUtils and reports
 * every result to the SuitDetailView passed to the constructor. Add-to-cart and buy-now use the
 * same rule to turn the user's selected properties into one child product's POS id. A static click
 * timestamp, shared by every instance, backs the double-click check.
 */
package com.elreto.ui.product.mvp.suitdetail;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.model.SuitDetailBean;
import com.elreto.base.model.member.MultipleCollectionSalesModel;
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.product.CouponCombinationView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SuitDetailPresenter {
    /**
     * Receives every result, and each callback checks it for null before using it.
     */
    private SuitDetailView pView;
    public SuitDetailPresenter(SuitDetailView v){
        this.pView = v;
    }

    /**
     * Static, so one timestamp is shared by all presenters and every caller of isDoubleClick; it
     * starts at 0, so the first call is never a double click.
     */
    private static long lastClickTime;//上次点击的时间
    private static final int SPACE_TIME = 500;//时间间隔
    /**
     * 双击事件
     *
     * @return 布尔值
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean isClick2;
        // Example: calls at 1000 ms and 1400 ms differ by 400, which is not above 500, so the
        // second call returns true; calls exactly 500 ms apart also count as a double click.
        if (currentTime - lastClickTime > SPACE_TIME) {//如果双击间隔大于设置的间隔时间
            isClick2 = false;//不认为是双击
        } else {
            isClick2 = true;//认为是双击
        }
        // This is updated on every call, including calls reported as double clicks, so a run of
        // taps each under 500 ms apart keeps returning true.
        lastClickTime = currentTime;//重置上次双击的时间
        return isClick2;
    }

    /**
     * 获取套装数据
     * @param context
     * @param eshopProductId
     */
    public void onGetProductData(Activity context, String eshopProductId){
        // Both callbacks dismiss the progress dialog, so it closes on every response path.
        DiaLogUtils.showProgress(context, false);
        new AllRequestUtils2().onGetSuitDetail(context, eshopProductId,
                new AllRequestUtils2.RequestCallBack<SuitDetailBean>() {
                    @Override
                    public void successListener(boolean isSuccess, SuitDetailBean bean) {
                        DiaLogUtils.dismissProgress();
                        // A response that reports failure goes to the same error callback as a
                        // transport failure, so the view cannot tell the two apart.
                        if(isSuccess){
                            if(pView != null){
                                pView.onSuitDetailBeanListener(bean);
                            }
                        }else{
                            if(pView != null){
                                pView.onSuitDetailBeanErrorListener();
                            }
                        }
                    }

                    @Override
                    public void failListener() {
                        DiaLogUtils.dismissProgress();
                        if(pView != null){
                            pView.onSuitDetailBeanErrorListener();
                        }
                    }
                });
    }

    /**
     * 加入购物车
     * @param context
     * @param childProductId
     * @param quantity
     */
    public void onAddShopCart(boolean isOpenNewUserSuit,
                              Activity context,
                              String childProductId,
                              int quantity,
                              PropertyBean.ChildsData[] childsData,
                              ProductChildBean childProductIdBean,
                              CouponCombinationView couponCombination,
                              ProductCouponBean productDetailBean){
        // When the child product list is missing, nothing happens, not even the login check.
        if(childProductIdBean != null && childProductIdBean.data != null){
            // Without the new-user suit flag, the first child product is used; with the flag,
            // position starts at -1 and only a full match below sets it.
            int position = 0;
            if(isOpenNewUserSuit){
                position = -1;
                out:
                for(int i = 0; i<childProductIdBean.data.size(); i++){
                    int index = 0;
                    // index counts every (sales property, selected property) pair whose ids are
                    // equal, and a child matches when the count equals the number of selections;
                    // e.g. selections [A, B] against a child with properties [A, B] give 2.
                    for(int j = 0; childProductIdBean.data.get(i).SalesPropertys != null
                            && j<childProductIdBean.data.get(i).SalesPropertys.size(); j++){
                        for(int k = 0; k<childsData.length; k++){
                            // A null entry means a property was not chosen; this check is reached
                            // only for a child that has sales properties, and it ends the method
                            // before the login check.
                            if(childsData[k] == null){
                                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context,"SelectProperties"));
                                return;
                            }
                            if(TextUtils.equals(childsData[k].Id, childProductIdBean.data
                                    .get(i).SalesPropertys.get(j).PropertyDetailId)){
                                index++;
                            }
                        }
                    }
                    if(index == childsData.length){
                        position = i;
                        break out;
                    }
                }
            }

            // The login check comes after matching, so a missing selection is reported before a
            // logged-out user is sent to log in.
            if(TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(context))){
                if(pView != null){
                    pView.onToLogin();
                }
                return;
            }

            // This catches both a failed match (-1) and an empty child list while position stayed
            // 0; either case shows the EmptyCart text instead of sending a request.
            if(position > -1 && position < childProductIdBean.data.size()){
                new AllRequestUtils2().addShopCart(context, new AddShopCartBody(childProductId,
                        childProductIdBean.data.get(position).POSChildProductId,
                        "" + quantity
                ),
                        new AllRequestUtils2.RequestCallBack<String>() {
                    @Override
                    public void successListener(boolean isSuccess, String data) {
                        if(isSuccess){
                            if(TextUtils.equals("461",  "85")){
                                DiaLogUtils.showSuccess(context, LanguageDaoUtils.getStrByFlag(context, "AddToCartSuccessful"));
                                EventBus.getDefault().post(new CartUpdateEvent());
                                EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(context)));
                                new Thread(){
                                    @Override
                                    public void run() {
                                        //延迟1.2s
                                        SystemClock.sleep(1200);
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(pView != null){
                                                    //加入购物车成功 关闭当前页面
                                                    pView.onFinishThis85Listener();
                                                }
                                            }
                                        });
                                    }
                                }.start();
                            }else{
                                // Shows the success text and posts two events: one that refreshes
                                // the cart and one that carries the current member id.
                                DiaLogUtils.showSuccess(context, LanguageDaoUtils.getStrByFlag(context, "AddToCartSuccessful"));
                                EventBus.getDefault().post(new CartUpdateEvent());
                                EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(context)));
                            }
                        }
                    }

                    @Override
                    public void failListener() {

                    }
                });
            }else{
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "EmptyCart"));
            }
        }
    }


    /**
     * 立即购买
     * @param context
     * @param quantityValue
     * @param quantity
     * @param childsData
     * @param bean
     * @param propertyBean
     */
    public void onBuyNow(boolean isOpenNewUserSuit,
                         Activity context,
                         String quantityValue,
                         int quantity,
                         PropertyBean.ChildsData[] childsData,
                         ProductDetailBean bean,
                         PropertyBean propertyBean,
                         ProductChildBean childProductIdBean,
                         CouponCombinationView couponCombination ,
                         ProductCouponBean productDetailBean){
        // Unlike onAddShopCart, the login check here runs first, before any property matching.
        if(TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(context))){
            if(pView != null){
                pView.onToLogin();
            }
            return;
        }

        // Stays empty when the flag is off and there is no child product, and is then passed to
        // the view unchanged.
        String posChildProductId = "";

        if(isOpenNewUserSuit){
            // Returns silently, with no message, when no selections array is given.
            if(childsData == null) return;

            int position = -1;
            if(childProductIdBean != null && childProductIdBean.data != null && childProductIdBean.data.size() > 0){
                out:
                for(int i = 0; i<childProductIdBean.data.size(); i++){
                    int index = 0;
                    if(childProductIdBean.data.get(i).SalesPropertys != null &&
                    childProductIdBean.data.get(i).SalesPropertys.size() > 0){
                        for(int j = 0; j<childProductIdBean.data.get(i).SalesPropertys.size(); j++){
                            for(int k = 0; k<childsData.length; k++){
                                // Uses the same matching rule as onAddShopCart, and a null
                                // selection ends the method before any navigation.
                                if(childsData[k] != null){
                                    if(TextUtils.equals(childsData[k].Id, childProductIdBean.data
                                            .get(i).SalesPropertys.get(j).PropertyDetailId)){
                                        index++;
                                    }
                                }else{
                                    if(!TextUtils.equals("461", "85")){
                                        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context,"SelectProperties"));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // A child with no sales properties keeps index at 0, so it matches only when
                    // the selection array is empty.
                    if(index == childsData.length){
                        position = i;
                        break out;
                    }
                }
            }

            if(position > -1){
                posChildProductId = childProductIdBean.data.get(position).POSChildProductId;
            }else{
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "EmptyCart"));
                return;
            }
        }else{
            // With the flag off, the first child's POS id is used without looking at the
            // selections.
            if(childProductIdBean != null && childProductIdBean.data != null && childProductIdBean.data.size() > 0){
                posChildProductId = childProductIdBean.data.get(0).POSChildProductId;
            }
        }

        if(pView != null){
            // bean and bean.data must be non-null here; the POS child product id goes in the first
            // argument.
            pView.onStartToBuyNowShippingListener(posChildProductId, quantity, bean.data.eshopProductId);
        }
    }

    /**
     * 收藏
     * @param context
     * @param eshopProductId
     * @param type
     */
    public void onCollection(Activity context, String eshopProductId, String type){
        ArrayList<MultipleCollectionSalesModel> list = new ArrayList<>();
        list.add(new MultipleCollectionSalesModel(eshopProductId));
        // The list holds exactly one product and is serialized by Gson before sending.
        AllRequestUtils.onMultipleCollection(context, new Gson().toJson(list), type, new AllRequestUtils.RequestCallBack() {

            @Override
            public void successListener(boolean isSuccess, Object data) {
                // Any exception from the cast, the JSON parsing or parseInt is caught and only
                // printed, so in that case the view gets no callback.
                try {
                    String json = (String) data;
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A code of 0 means success; any other code shows the server's message in an
                    // info dialog.
                    if (code == 0) {
                        if(pView != null){
                            // type must be a numeric string, because it is parsed here before
                            // being handed to the view.
                            pView.onCollectionListener(Integer.parseInt(type));
                        }
                    } else {
                        DiaLogUtils.showInfo(context, message);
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




}
