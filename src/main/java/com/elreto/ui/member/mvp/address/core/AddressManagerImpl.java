/*
 * Validates the address form, builds the request parameters and posts them. deleteAddress uses the
 * same post helper, so a successful delete also fires both reload events and closes the editor.
 * The context given to the constructor and to each call must be the editor activity, because it is
 * cast to AddressSelectListener and to Activity.
 */
package com.elreto.ui.member.mvp.address.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.event.AddressChangeEvent;
import com.elreto.base.event.AddressUpdateEvent;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * Checks the editor's form, sends it to the address endpoints and, on status 100, tells both
 * address lists (member centre and checkout) to reload and closes the editor.
 */
public class AddressManagerImpl implements AddressManager {

    /**
     * This is the editor itself, taken from the constructor's context; a context that does not
     * implement AddressSelectListener throws ClassCastException there.
     */
    private final AddressSelectListener listener;

    public AddressManagerImpl(Context context) {
        this.listener = (AddressSelectListener) context;
    }

    @Override
    public void checkMode(int addressId) {
        if (addressId == 1) {
            listener.initEditMode();
        } else {
            listener.initAddMode();
        }
    }

    @Override
    public void saveAddress(Context context, int addressId, String addressDetailId, String name, int salutation,
                            String phoneCode, String phone, String address, boolean isDefault,
                            boolean hasProvince, boolean hasCity, boolean hasDistrict, boolean hasTown,
                            String provinceId, String cityId, String districtId, String townId) {
        // Only the first failed check is reported, in the order name, phone, area, detail.
        if (TextUtils.isEmpty(name)) {
            ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "PleaseTypeInYourName"));
        } else if (TextUtils.isEmpty(phone)) {
            ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "PleaseEnterThePhone"));
        } else if ((hasProvince && TextUtils.isEmpty(provinceId)) || (hasCity && TextUtils.isEmpty(cityId))
                || (hasDistrict && TextUtils.isEmpty(districtId)) || (hasTown && TextUtils.isEmpty(townId))) {
            // Reached when any area level that applies has no id. A level whose has* flag is false
            // is never checked, so an empty townId with hasTown false passes.
            ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "PleaseSelectTheAddress"));
        } else if (TextUtils.isEmpty(address)) {
            ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "PleaseEnterTheFullAddressDetails"));
        } else {
            Map<String, String> params = CommonParams.buildParams(context);
            // Only edit mode (1) sends addressid; in add mode the request names no existing
            // address.
            if (addressId == 1) {
                params.put("addressid", addressDetailId);
            }
            // Levels that do not apply are sent as empty strings rather than left out, so all four
            // address keys are always present.
            params.put("address1", hasProvince ? provinceId : "");
            params.put("address2", hasCity ? cityId : "");
            params.put("address3", hasDistrict ? districtId : "");
            params.put("address4", hasTown ? townId : "");
            params.put("addressdetail", address);
            params.put("receivename", name);
            params.put("salutation", "" + salutation);
            params.put("phoneArea", phoneCode);
            params.put("receivephone", phone);
            params.put("isdefault", isDefault ? "true" : "false");
            post(context, "https://api.store.example/store/api/Address/AddOrUpdate", params);
        }
    }

    @Override
    public void deleteAddress(Context context, String addressId) {
        Map<String, String> params = CommonParams.buildParams(context);
        // The single id is sent under the list key addressIds.
        params.put("addressIds", addressId);
        post(context, "https://api.store.example/store/api/Address/DeleteList", params);
    }

    private void post(final Context context, String url, Map<String, String> params) {
        // The context is cast to Activity here because success closes the screen; a context that
        // is not an Activity throws ClassCastException.
        final Activity activity = (Activity) context;
        DiaLogUtils.showProgress(activity, true);
        RequestManager.getInstance(context).post(url, params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String string) {
                // The progress is closed before parsing so it goes away even when the body is not
                // JSON; such a body is only logged, and no message is shown.
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Status 100 is success. A missing status reads as 0 and takes the message
                    // branch.
                    if (jsonObject.optInt("status") == 100) {
                        // Both AddressUpdateEvent and AddressChangeEvent are sent, so a list
                        // listening for either one reloads.
                        EventBus.getDefault().post(new AddressUpdateEvent());
                        EventBus.getDefault().post(new AddressChangeEvent());
                        activity.finish();
                        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
                    } else {
                        // A missing msg reads as an empty string, so the dialog then shows no
                        // text.
                        DiaLogUtils.showInfo(activity, jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String string) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
            }
        });
    }
}
