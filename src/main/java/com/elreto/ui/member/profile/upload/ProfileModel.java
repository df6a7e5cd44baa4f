/*
 * Data-layer contract for the profile screen. Each method takes the calling activity and a
 * PicUploadCallback, which ProfileModelImpl uses only for avatar upload results.
 */
package com.elreto.ui.member.profile.upload;

import android.app.Activity;

import java.io.File;
import java.util.Map;

/**
 * Profile 数据层接口：预取、提交资料等。
 */
public interface ProfileModel {

    /**
     * 上传头像文件，成功后通过回调返回 url 等信息。
     */
    void uploadAvatar(Activity activity, File file, PicUploadCallback callback);

    /**
     * 保存完整资料到服务端。
     */
    void saveProfile(Activity activity, Map<String, String> params, PicUploadCallback callback);

    void prefetchProfile(Activity activity, PicUploadCallback callback);
}
