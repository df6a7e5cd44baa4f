/*
 * Presenter that forwards requestUpdate, checkNewVersion and detach to a VersionModelImpl it
 * creates when constructed, passing itself as the model's callback.
 */
package com.elreto.ui.main.update;

import android.app.Activity;

public class VersionPresenterImpl implements VersionPresenter, VersionModelCallback {
    private VersionModel model;//版本更新模型层接口

    public VersionPresenterImpl(VersionView view) {
        model = new VersionModelImpl();
    }

    @Override
    public void detach(Activity activity) {
        model.detach(activity);
    }

    @Override
    public void requestUpdate(Activity activity) {
        model.requestUpdate(activity, this);
    }

    @Override
    public void checkNewVersion(Activity activity) {
        model.checkNewVersion(activity, this);
    }
}
