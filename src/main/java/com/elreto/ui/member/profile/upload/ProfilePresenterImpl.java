/*
 * Connects the profile view to ProfileModelImpl. Each presenter method forwards to the model with
 * this object as the PicUploadCallback. The two callback methods pass upload outcomes on to the
 * ProfileView when it is not null. The constructor creates one ProfileModelImpl per presenter.
 */
package com.elreto.ui.member.profile.upload;

import android.app.Activity;

import com.elreto.base.model.login.UpLoadPicBean;

import java.util.Map;

public class ProfilePresenterImpl implements ProfilePresenter, PicUploadCallback {

    private ProfileView view;
    private ProfileModel model;

    public ProfilePresenterImpl(ProfileView view) {
        this.view = view;
        this.model = new ProfileModelImpl();
    }

    @Override
    public void prefetchProfile(Activity activity) {
        model.prefetchProfile(activity, this);
    }

    @Override
    public void onUploadFailed() {
        if (view != null) {
            view.onUploadFailed();
        }
    }

    @Override
    public void uploadAvatar(Activity activity, java.io.File file) {
        model.uploadAvatar(activity, file, this);
    }

    @Override
    public void saveProfile(Activity activity, Map<String, String> params) {
        model.saveProfile(activity, params, this);
    }

    @Override
    public void onUploadSuccess(UpLoadPicBean bean) {
        if (view != null) {
            view.onUploadSuccess(bean);
        }
    }
}
