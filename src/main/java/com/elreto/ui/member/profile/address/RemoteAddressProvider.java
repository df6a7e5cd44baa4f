package com.elreto.ui.member.profile.address;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.member.AreaListBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.fingerth.jdaddressselector.d.a_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteAddressProvider implements a_2 {

    private Activity activity;

    public RemoteAddressProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final a_3<c_2> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", "0");

        RequestManager.getInstance(activity).get("https://api.shop.example/store/api/Address/GetAreaList", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                AreaListBean model = null;
                try {
                    model = new Gson().fromJson(json, AreaListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null && model.data != null && model.data.size() > 0 && !TextUtils.isEmpty(model.data.get(0).Name))
                    receiver.a(model.getProvinces());
                else
                    receiver.a(new ArrayList<c_2>());
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.a(new ArrayList<c_2>());
            }
        });
    }

    @Override
    public void b(int i, final a_3<com.fingerth.jdaddressselector.e.a_2> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", i + "");
        final int parentId = i;

        RequestManager.getInstance(activity).get("https://api.shop.example/store/api/Address/GetAreaList", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                AreaListBean model = null;
                try {
                    model = new Gson().fromJson(json, AreaListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null && model.data != null && model.data.size() > 0 && !TextUtils.isEmpty(model.data.get(0).Name)) {
                    receiver.a(model.getCity(parentId));
                } else {
                    receiver.a(new ArrayList<com.fingerth.jdaddressselector.e.a_2>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.a(new ArrayList<com.fingerth.jdaddressselector.e.a_2>());
            }
        });
    }

    @Override
    public void c(int i, final a_3<com.fingerth.jdaddressselector.e.b_2> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", i + "");
        final int parentId = i;

        RequestManager.getInstance(activity).get("https://api.shop.example/store/api/Address/GetAreaList", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                AreaListBean model = null;
                try {
                    model = new Gson().fromJson(json, AreaListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null && model.data != null && model.data.size() > 0 && !TextUtils.isEmpty(model.data.get(0).Name)) {
                    receiver.a(model.getCounty(parentId));
                } else {
                    receiver.a(new ArrayList<com.fingerth.jdaddressselector.e.b_2>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.a(new ArrayList<com.fingerth.jdaddressselector.e.b_2>());
            }
        });
    }

    @Override
    public void a(int i, final a_3<d_2> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", i + "");
        final int parentId = i;

        RequestManager.getInstance(activity).get("https://api.shop.example/store/api/Address/GetAreaList", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                AreaListBean model = null;
                try {
                    model = new Gson().fromJson(json, AreaListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null && model.data != null && model.data.size() > 0 && !TextUtils.isEmpty(model.data.get(0).Name)) {
                    receiver.a(model.getStreet(parentId));
                } else {
                    receiver.a(new ArrayList<d_2>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.a(new ArrayList<d_2>());
            }
        });
    }
}
