/*
 * Performs the address requests. Listing goes through AllRequestUtils, while delete and save post
 * form parameters built by CommonParams to fixed endpoints through RequestManager. Delete and save
 * show a progress dialog before posting and dismiss it first in both the JSON and failure
 * handlers. A status of 100 in the response JSON marks success. A successful delete reloads the
 * list through loadAddressList, whereas a successful save shows the server message and calls
 * onSaveSuccess. Other statuses show the server message in a dialog, and network failures show a
 * localized "NetworkError" toast.
 */
package com.elreto.ui.member.address2;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.Map;

import org.json.JSONObject;

public class AddressModelImpl implements AddressModel {

    @Override
    public void loadAddressList(Activity activity, AddressCallback callback) {
        AllRequestUtils requestUtils = new AllRequestUtils();
        requestUtils.onGetAddressList(activity, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isSuccess, Object obj) {

                // hideLoading comes before either outcome, so the caller can stop its spinner
                // whether the list arrived or not.
                if (callback != null) {
                    callback.hideLoading();
                }

                if (isSuccess) {
                    // On success the payload is cast directly, so the request utility must deliver
                    // an AddressListBean here.
                    AddressListBean addressListBean = (AddressListBean) obj;

                    if (callback != null) {
                        callback.onAddressListLoaded(addressListBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }
            }

            @Override
            public void failListener() {

            }
        });
    }

    @Override
    public void deleteAddress(Activity activity, String addressId, AddressCallback callback) {
        DiaLogUtils.showProgress(activity, true);
        Map<String, String> stringMap = CommonParams.buildParams(activity);
        // The id is sent unchanged under addressIds.
        stringMap.put("addressIds", addressId);
        RequestManager.getInstance(activity).post("https://api.store.example/store/api/Address/DeleteList", stringMap, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String string) {
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String msg = jsonObject.optString("msg");
                    int status = jsonObject.optInt("status");
                    if (status == 100) {
                        // A successful delete reports nothing directly. The same callback instead
                        // receives hideLoading and then the refreshed list, so the screen updates
                        // without a separate delete event.
                        loadAddressList(activity, callback);
                    } else {
                        DiaLogUtils.showInfo(activity, msg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON is only printed, and no callback method runs.
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String string) {
                // The dialog is dismissed before the toast, and the callback is not notified on
                // network failure.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    @Override
    public void saveAddress(Activity activity, AddressListBean.AddressListData addressListData, AddressCallback callback) {
        DiaLogUtils.showProgress(activity, true);

        Map<String, String> paramMaps = CommonParams.buildParams(activity);
        paramMaps.put("addressid", addressListData.AddressId);
        paramMaps.put("address1", addressListData.Address1);
        paramMaps.put("address2", addressListData.Address2);
        paramMaps.put("address3", addressListData.Address3);
        paramMaps.put("address4", addressListData.Address4);
        paramMaps.put("addressdetail", addressListData.AddressDetail);
        paramMaps.put("receivename", addressListData.ReceiverName);
        paramMaps.put("receivephone", addressListData.ReceiverPhone);
        paramMaps.put("phoneArea", addressListData.PhoneArea);
        // isdefault is sent as the fixed string true on every save, whatever the bean holds.
        paramMaps.put("isdefault", "true");

        RequestManager.getInstance(activity).post("https://api.store.example/store/api/Address/AddOrUpdate", paramMaps, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String string) {
                DiaLogUtils.dismissProgress();

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("msg");

                    if (status == 100) {
                        DiaLogUtils.showSuccess(activity, msg);
                        if (callback != null) {
                            callback.onSaveSuccess();
                        }
                    } else {
                        // An empty server message shows no dialog, so a non-100 status with no msg
                        // gives no visible feedback.
                        if (!TextUtils.isEmpty(msg)) {
                            DiaLogUtils.showInfo(activity, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String string) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
