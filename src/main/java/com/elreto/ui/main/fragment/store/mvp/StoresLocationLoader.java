/*
 * Fetches the list of stores, sending the device location when it is available, and passes the
 * parsed result to a callback. loadStores shows a progress dialog, builds the versioned common
 * parameters, and adds longitude and latitude. It then issues a GET request, and both outcomes
 * dismiss the dialog. On success the response is parsed with Gson and handed to onStoresLoaded. On
 * failure only a localized network error toast is shown, and the callback is not called.
 */
package com.elreto.ui.main.fragment.store.mvp;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.location.TrackAddressUtils;
import com.elreto.ui.main.fragment.bean.StoresLocationBean;

import com.google.gson.Gson;

import java.util.Map;

public class StoresLocationLoader {
    /**
     * Called without a null check on success, so it must be non-null when a response arrives.
     */
    private StoresLocationCallback callback;

    public StoresLocationLoader(StoresLocationCallback callback) {
        this.callback = callback;
    }

    public void loadStores(Activity activity) {
        DiaLogUtils.showProgress(activity, true);

        Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
        // Coordinates are read only when fine-location permission is granted. Without permission,
        // or when no location is found, both keys are sent as empty strings, so the request always
        // carries them.
        if (PermissionUtils.checkAccessFineLocation(activity)) {
            TrackAddressUtils utils = new TrackAddressUtils();
            Location location = utils.getLocation(activity);
            Log.v("TrackAddressUtils", "TrackAddressUtils " + (location == null));
            if (location != null) {
                // The numbers are turned into strings by concatenation with an empty string.
                params.put("longitude", "" + location.getLongitude());
                params.put("latitude", "" + location.getLatitude());
            } else {
                params.put("longitude", "");
                params.put("latitude", "");
            }
        } else {
            params.put("longitude", "");
            params.put("latitude", "");
        }
        //固定传递
        params.put("coordinateEnum", "WGS");

        RequestManager.getInstance(activity).get("https://api.store.example/mall/api/AppStore/AllV6", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                StoresLocationBean bean = null;
                try {
                    // Unparseable responses leave bean null, and null is still passed to the
                    // callback.
                    bean = new Gson().fromJson(response, StoresLocationBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onStoresLoaded(bean);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
