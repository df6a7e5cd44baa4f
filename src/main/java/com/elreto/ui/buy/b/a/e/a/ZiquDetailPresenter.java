/*
 * Fetches ZiQu details for an id and count through ZiquAdressUtils and passes the outcome to a
 * ZiquDetailCallback. On failure it also dismisses any progress dialog and shows the NetworkError
 * text before telling the callback.
 */
package com.elreto.ui.buy.b.a.e.a;

import android.app.Activity;

import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.address.RequestCallBack;
import com.elreto.base.util.address.ZiquAdressUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class ZiquDetailPresenter {
    private ZiquDetailCallback callback;

    public ZiquDetailPresenter(ZiquDetailCallback callback) {
        this.callback = callback;
    }

    public void loadZiquDetail(Activity activity, String ziQuId, int count) {
        new ZiquAdressUtils().getZiQuDetail(activity, ziQuId, count, new RequestCallBack<ZiQuDetailedAddressBeanV2>() {
            @Override
            public void successListener(boolean success, ZiQuDetailedAddressBeanV2 data) {
                // The callback gets the success flag and data as delivered; it must be non-null,
                // as both paths call it without a check.
                callback.onZiquDetailLoaded(success, data);
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity, "NetworkError"));
                callback.onZiquDetailFailed();
            }
        });
    }
}
