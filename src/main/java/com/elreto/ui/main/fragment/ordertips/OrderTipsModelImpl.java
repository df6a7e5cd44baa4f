/*
 * Fetches order tips and checks membership, reporting both through an OrderTipsCallback. Tips use
 * the common parameters without version plus a fixed type of "2". Parse failures and network
 * failures both end with hasNewOrder false. Cached member info answers membership at once, and
 * then a fresh MemberInfoUtilsV5 lookup reports again.
 */
package com.elreto.ui.main.fragment.ordertips;

import android.app.Activity;

import com.google.gson.Gson;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.ui.main.fragment.bean.OrderTipsBean;

import java.util.Map;

public class OrderTipsModelImpl implements OrderTipsModel {

    @Override
    public void loadTips(Activity context, OrderTipsCallback callback) {
        Map<String, String> params = CommonParams.buildParams(context);
        params.put("type","2");
        RequestManager.getInstance(context).get("https://api.shop.example/api/Tips/Get", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                OrderTipsBean tips;
                try {
                    tips = new Gson().fromJson(response, OrderTipsBean.class);
                } catch (Exception e) {
                    tips = null;
                    e.printStackTrace();
                }
                if(callback!=null){
                    // A new order is assumed whenever the tips parsed and carry a data object,
                    // whatever that object holds.
                    boolean hasOrder = tips!=null && tips.data!=null;
                    callback.onTipsLoaded(hasOrder,tips);
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {
                if(callback!=null){
                    // A network failure is reported like an empty result, with a null bean.
                    callback.onTipsLoaded(false,null);
                }
            }
        });
    }

    @Override
    public void loadMemberInfo(Activity context, OrderTipsCallback callback) {
        // When cached member info exists, the callback fires twice: first with true here, later
        // with the lookup result. A null callback returns before any lookup starts.
        if(MemberInfoUtilsV5.getAppInfo(context)!=null && MemberInfoUtilsV5.getAppInfo(context).data!=null){
            if(callback==null){
                return;
            }
            callback.onMemberChecked(true);
        }
        MemberInfoUtilsV5.onGetInfo(context, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {

            @Override
            public void onGetInfoData(boolean isMember) {
                if(callback==null){
                    return;
                }
                callback.onMemberChecked(isMember);
            }
        });
    }
}
