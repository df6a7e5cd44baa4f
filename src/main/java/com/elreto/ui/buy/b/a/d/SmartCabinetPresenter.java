/*
 * Loads smart cabinet types and areas through SmartCabinetAddressUtils and reports to a
 * SmartCabinetCallback. The two loads differ. The type load shows a progress dialog, reports only
 * successful results, and handles failure itself with a toast. The area load shows no dialog and
 * passes every outcome, success flag included, to the callback.
 */
package com.elreto.ui.buy.b.a.d;

import android.app.Activity;

import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.buy.SmartCabinetTypeBean;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.SmartCabinetAddressUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class SmartCabinetPresenter {

    private SmartCabinetCallback callback;

    public SmartCabinetPresenter(SmartCabinetCallback callback) {
        this.callback = callback;
    }

    public void loadSmartCabinetTypes(Activity activity) {
        DiaLogUtils.showProgress(activity, true);
        new SmartCabinetAddressUtils().onGetSmartCabinetType(activity, new RequestCallBack<SmartCabinetTypeBean>() {
            @Override
            public void successListener(boolean success, SmartCabinetTypeBean data) {
                DiaLogUtils.dismissProgress();
                // An unsuccessful type result never reaches the callback, so the view sees nothing
                // except the dialog closing.
                if (success && callback != null) {
                    callback.onSmartCabinetTypeLoaded(data);
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                // Failure of the type request is not passed to the callback; the user sees only
                // the text looked up under the NetworkError flag.
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
            }
        });
    }

    public void loadSmartCabinetAreas(Activity activity, String areaId) {
        new SmartCabinetAddressUtils().onGetSmartCabinetArea(activity, areaId, new RequestCallBack<SmartCabinetAreaBean>() {
            @Override
            public void successListener(boolean success, SmartCabinetAreaBean data) {
                if (callback != null) {
                    callback.onSmartCabinetAreaLoaded(success, data);
                }
            }

            @Override
            public void failListener() {
                if (callback != null) {
                    callback.onSmartCabinetAreaFailed();
                }
            }
        });
    }
}
