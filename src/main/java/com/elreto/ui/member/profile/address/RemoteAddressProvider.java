/*
 * Loads each level of the address selector from the server's area-list endpoint, with one GET per
 * level keyed by parentId. Provinces use 0, and cities, counties and streets use the id passed in
 * for the parent. Every response is parsed with Gson into AreaListBean and turned into that
 * level's list by its matching getter before it goes to the receiver. A parse error, empty data, a
 * first entry with an empty Name or a request failure all produce an empty list instead, so the
 * receiver gets a reply on both the success and failure paths.
 */
package com.elreto.ui.member.profile.address;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.member.AreaListBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.fingerth.jdaddressselector.interfac.AddressProvider;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteAddressProvider implements AddressProvider {

    /**
     * Used both for building the common request parameters and for getting the shared
     * RequestManager instance.
     */
    private Activity activity;

    public RemoteAddressProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void provideProvinces(final AddressReceiver<Province> receiver) {
        // Starts from the parameters common to all requests and adds only parentId.
        Map<String, String> params = CommonParams.buildParams(activity);
        // Parent id 0 asks for the top level, which is converted into provinces.
        params.put("parentId", "0");

        RequestManager.getInstance(activity).get("https://api.shop.example/store/api/Address/GetAreaList", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                AreaListBean model = null;
                // A malformed body throws here. The exception is printed and model stays null,
                // which sends the code to the empty-list branch below.
                try {
                    model = new Gson().fromJson(json, AreaListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first entry's Name is checked. A response whose first item has no name
                // is treated as having no data at all.
                if (model != null && model.data != null && model.data.size() > 0 && !TextUtils.isEmpty(model.data.get(0).Name))
                    receiver.send(model.getProvinces());
                else
                    receiver.send(new ArrayList<Province>());
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // A failed request still answers the receiver, with an empty list, so the caller
                // gets a reply on failure too.
                receiver.send(new ArrayList<Province>());
            }
        });
    }

    @Override
    public void provideCitiesWith(int i, final AddressReceiver<com.fingerth.jdaddressselector.model.City> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        params.put("parentId", i + "");
        // Copied into a final local so the anonymous listener can use it. It is passed to getCity
        // so the response is read for this parent.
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
                    receiver.send(model.getCity(parentId));
                } else {
                    receiver.send(new ArrayList<com.fingerth.jdaddressselector.model.City>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.send(new ArrayList<com.fingerth.jdaddressselector.model.City>());
            }
        });
    }

    @Override
    public void provideCountiesWith(int i, final AddressReceiver<com.fingerth.jdaddressselector.model.County> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        // The same endpoint serves every level, and only the parentId value changes between them.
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
                    // getCounty receives the same parent id that was sent in the request.
                    receiver.send(model.getCounty(parentId));
                } else {
                    receiver.send(new ArrayList<com.fingerth.jdaddressselector.model.County>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                receiver.send(new ArrayList<com.fingerth.jdaddressselector.model.County>());
            }
        });
    }

    @Override
    public void provideStreetsWith(int i, final AddressReceiver<Street> receiver) {
        Map<String, String> params = CommonParams.buildParams(activity);
        // Same flow as the other levels. The parent id goes both into the request and into
        // model.getStreet below.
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
                    receiver.send(model.getStreet(parentId));
                } else {
                    receiver.send(new ArrayList<Street>());
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String s) {
                // As for the other levels, a failed request yields an empty street list.
                receiver.send(new ArrayList<Street>());
            }
        });
    }
}
