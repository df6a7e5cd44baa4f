package com.elreto.ui.buy.address.provider;

import android.app.Activity;

import com.elreto.base.model.ZiQuAddressBeanV6;
import com.elreto.base.request.CommonParams;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.ZiquAdressUtils;
import com.fingerth.jdaddressselector.d.a_2;
import com.fingerth.jdaddressselector.e.b_2;
import com.fingerth.jdaddressselector.e.c_2;
import com.fingerth.jdaddressselector.e.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Address data provider backed by the pickup-address request. Every level answers exactly once,
 * and any failure yields an empty list rather than null.
 */
public class ZiquAddressProvider implements a_2 {
    private Activity activity;
    private ZiquAdressUtils ziquUtils;

    /**
     * 重写a_2，实现获取自取数据
     *
     * @param activity
     */
    public ZiquAddressProvider(Activity activity) {
        this.activity = activity;
        ziquUtils = new ZiquAdressUtils();
    }

    @Override
    public void a(final a_3<c_2> callback) {
        ziquUtils.onGetZiQuData(this.activity, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<c_2> provinces = null;
                // A response flagged unsuccessful is treated like a network failure, so the
                // selector still gets a list to show.
                if (isSuccess) {
                    provinces = ziQuAddressBeanV6.getProvinces();
                } else {
                    provinces = new ArrayList<>();
                }
                callback.a(provinces);
            }

            @Override
            public void failListener() {
                callback.a(new ArrayList<c_2>());
            }
        });
    }

    @Override
    public void b(final int provinceId, final a_3<com.fingerth.jdaddressselector.e.a_2> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The parent id is sent as a decimal string; the same response bean is then filtered by
        // provinceId on the client side.
        params.put("parentId", "" + provinceId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<com.fingerth.jdaddressselector.e.a_2> cities = null;
                if (isSuccess) {
                    cities = ziQuAddressBeanV6.getCity(provinceId);
                } else {
                    cities = new ArrayList<>();
                }
                callback.a(cities);
            }

            @Override
            public void failListener() {
                callback.a(new ArrayList<com.fingerth.jdaddressselector.e.a_2>());
            }
        });
    }

    @Override
    public void c(final int cityId, final a_3<b_2> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Same pattern one level down: the cities list is queried with cityId as parentId.
        params.put("parentId", "" + cityId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<b_2> counties = null;
                if (isSuccess) {
                    counties = ziQuAddressBeanV6.getCounty(cityId);
                } else {
                    counties = new ArrayList<>();
                }
                callback.a(counties);
            }

            @Override
            public void failListener() {
                callback.a(new ArrayList<b_2>());
            }
        });
    }

    @Override
    public void a(final int countyId, final a_3<d_2> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Last level; the street list is read from the response for countyId.
        params.put("parentId", "" + countyId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<d_2> streets = null;
                if (isSuccess) {
                    streets = ziQuAddressBeanV6.getStreet(countyId);
                } else {
                    streets = new ArrayList<>();
                }
                callback.a(streets);
            }

            @Override
            public void failListener() {
                callback.a(new ArrayList<d_2>());
            }
        });
    }
}
