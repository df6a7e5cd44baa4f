/*
 * Outcome callback that ProfileModelImpl reports to and ProfilePresenterImpl implements.
 */
package com.elreto.ui.member.profile.upload;

import com.elreto.base.model.login.UpLoadPicBean;

/**
 * 上传头像回调：成功时带返回的 bean，失败时仅通知。
 */
public interface PicUploadCallback {
    void onUploadSuccess(UpLoadPicBean bean);
    void onUploadFailed();
}
