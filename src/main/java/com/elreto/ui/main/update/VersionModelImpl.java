/*
 * Checks the server for a newer app version. checkNewVersion sends the common parameters from
 * buildParamsWithVersion and parses the reply. It shows the update dialog only when the response
 * code equals the value tested below and data is present.
 */
package com.elreto.ui.main.update;

import android.app.Activity;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.VersionBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.dialog.VersionUpdateDialogUtils;
import com.elreto.base.util.gson.GsonUtils;

import java.util.Map;

public class VersionModelImpl implements VersionModel {
    @Override
    public void requestUpdate(Activity activity, VersionModelCallback version) {

    }

    @Override
    public void checkNewVersion(final Activity activity, VersionModelCallback version) {
        Map map = CommonParams.buildParamsWithVersion(activity);

        RequestManager.getInstance(activity).get(
                "https://api.shopcloud.example/shop/api/AppVersion/GetNewVersionV5",
                map,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String result) {
                        LogUtil.error("HomeModelImpl", "版本更新:" + result);

                        VersionBean versionBean = null;

                        try {
                            // This uses the Gson from GsonUtils rather than a new Gson(). A parse
                            // error is printed and leaves versionBean null, so no dialog is shown.
                            versionBean = new GsonUtils().getGson().fromJson(result,VersionBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (versionBean != null) {
                            // Any other code, or a null data field, ends the check with nothing
                            // shown.
                            if(versionBean.code == 990202) {
                                if (versionBean.data != null) {
                                    VersionUpdateDialogUtils.showConfirmDialog2(activity, versionBean.data);
                                }
                            }
                        }
                    }
                },
                new RequestManager.FailureListener() {
                    // On a network failure nothing is shown and nothing is retried.
                    @Override
                    public void failUrl(String erroText) {
                    }
                });
    }

    @Override
    public void detach(Activity activity) {

    }
}
