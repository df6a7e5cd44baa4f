/*
 * Performs the profile network calls. uploadAvatar sends a file to the upload endpoint and reports
 * the parsed reply through PicUploadCallback. saveProfile posts parameters built by the caller and
 * handles the outcome itself with toasts, a ProfileUpdatedEvent and closing the activity. Both
 * show a progress dialog first and dismiss it in their response and failure callbacks.
 */
package com.elreto.ui.member.profile.upload;

import android.app.Activity;
import android.text.TextUtils;

import com.elreto.base.event.ProfileUpdatedEvent;
import com.elreto.base.model.login.UpLoadPicBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.io.File;
import java.util.Map;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ProfileModelImpl implements ProfileModel {

    @Override
    public void prefetchProfile(Activity activity, final PicUploadCallback callback) {
    }

    @Override
    public void uploadAvatar(Activity activity, File file, final PicUploadCallback callback) {
        DiaLogUtils.showProgress(activity, LanguageDaoUtils.getStrByFlag(activity, "uploading"));
        // The upload carries the common params plus the file under its own name.
        Map<String, String> params = CommonParams.buildParams(activity);
        RequestManager.getInstance(activity).upload(activity, "https://api.vendor.example/vendor/api/file/upload", params, file.getName(), file, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                UpLoadPicBean bean;
                try {
                    bean = gson.fromJson(json, UpLoadPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                // A reply counts as a successful upload only if it parses and has a non-empty
                // data.Url; a null bean, null data or empty Url calls onUploadFailed. A network
                // failure only toasts and does not reach the callback.
                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data.Url)) {
                    if (callback != null) callback.onUploadSuccess(bean);
                } else {
                    if (callback != null) callback.onUploadFailed();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "uploadFailed"));
            }
        });
    }

    @Override
    public void saveProfile(final Activity activity, Map<String, String> params, final PicUploadCallback callback) {
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity).post("https://api.vendor.example/vendor/api/member/SupplementInfoV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("ProfileModelImpl", "確定返回:" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt reads a missing code as 0, so such a reply takes the success branch.
                    // A missing message reads as an empty string.
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        ABLEToastUtils.showToast(activity, message);
                        // The event is posted before finish so subscribers learn of the update
                        // while the activity closes.
                        EventBus.getDefault().post(new ProfileUpdatedEvent());
                        activity.finish();
                    } else {
                        ABLEToastUtils.showToast(activity, "" + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String error) {
                DiaLogUtils.dismissProgress();
                // A network failure shows an error dialog and keeps the activity open so the user
                // can retry.
                DiaLogUtils.showError(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }
}
