/*
 * Address provider that fetches each level through ZiquAdressUtils and hands the result to the
 * selector's receiver. Provinces use the request without extra parameters. Cities, counties and
 * streets build the common versioned parameter map, add the parent's id as parentId, then pick the
 * children of that id out of the returned ZiQuAddressBeanV6. An unsuccessful response and the fail
 * callback both send an empty list, so the receiver is still answered on error.
 */
package com.elreto.ui.buy.address.provider;

import android.app.Activity;

import com.elreto.base.model.ZiQuAddressBeanV6;
import com.elreto.base.request.CommonParams;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.ZiquAdressUtils;
import com.fingerth.jdaddressselector.interfac.AddressProvider;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZiquAddressProvider implements AddressProvider {
    /**
     * Passed to both the request helper and CommonParams on every call.
     */
    private Activity activity;
    /**
     * One helper instance is reused for all four levels.
     */
    private ZiquAdressUtils ziquUtils;

    /**
     * 重写AddressProvider，实现获取自取数据
     *
     * @param activity
     */
    public ZiquAddressProvider(Activity activity) {
        this.activity = activity;
        ziquUtils = new ZiquAdressUtils();
    }

    @Override
    public void provideProvinces(final AddressReceiver<Province> callback) {
        // Uses the overload without a parameter map, unlike the three child levels.
        ziquUtils.onGetZiQuData(this.activity, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                // The initial null is replaced by one of the two branches before sending.
                List<Province> provinces = null;
                if (isSuccess) {
                    provinces = ziQuAddressBeanV6.getProvinces();
                } else {
                    provinces = new ArrayList<>();
                }
                callback.send(provinces);
            }

            @Override
            public void failListener() {
                callback.send(new ArrayList<Province>());
            }
        });
    }

    @Override
    public void provideCitiesWith(final int provinceId, final AddressReceiver<com.fingerth.jdaddressselector.model.City> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // The id is sent as text; for example, province 12 becomes parentId "12".
        params.put("parentId", "" + provinceId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<com.fingerth.jdaddressselector.model.City> cities = null;
                if (isSuccess) {
                    // provinceId is captured by the anonymous callback, which is why the parameter
                    // is final; the same id selects the cities from the response.
                    cities = ziQuAddressBeanV6.getCity(provinceId);
                } else {
                    cities = new ArrayList<>();
                }
                callback.send(cities);
            }

            @Override
            public void failListener() {
                // An empty list on request failure, the same answer as an unsuccessful response.
                callback.send(new ArrayList<com.fingerth.jdaddressselector.model.City>());
            }
        });
    }

    @Override
    public void provideCountiesWith(final int cityId, final AddressReceiver<County> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Same pattern one level down: the counties are requested and selected by cityId.
        params.put("parentId", "" + cityId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<County> counties = null;
                if (isSuccess) {
                    counties = ziQuAddressBeanV6.getCounty(cityId);
                } else {
                    counties = new ArrayList<>();
                }
                callback.send(counties);
            }

            @Override
            public void failListener() {
                callback.send(new ArrayList<County>());
            }
        });
    }

    @Override
    public void provideStreetsWith(final int countyId, final AddressReceiver<Street> callback) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Same pattern for streets, requested and selected by countyId.
        params.put("parentId", "" + countyId);
        this.ziquUtils.onGetZiQuData(this.activity, params, new RequestCallBack<ZiQuAddressBeanV6>() {
            @Override
            public void successListener(boolean isSuccess, ZiQuAddressBeanV6 ziQuAddressBeanV6) {
                List<Street> streets = null;
                if (isSuccess) {
                    streets = ziQuAddressBeanV6.getStreet(countyId);
                } else {
                    streets = new ArrayList<>();
                }
                callback.send(streets);
            }

            @Override
            public void failListener() {
                callback.send(new ArrayList<Street>());
            }
        });
    }
}
