/*
 * Presenter contract the profile screen calls. ProfilePresenterImpl forwards each call to a
 * ProfileModel and passes itself as the callback.
 */
package com.elreto.ui.member.profile.upload;

import android.app.Activity;

import java.util.Map;

/**
 * Profile 业务接口：包括预取、提交、上传头像等功能。
 */
public interface ProfilePresenter {
    void uploadAvatar(Activity activity, java.io.File file);

    void prefetchProfile(Activity activity);

    /**
     * 将整理好的参数提交保存。
     */
    void saveProfile(Activity activity, Map<String, String> params);
}
