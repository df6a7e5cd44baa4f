package com.elreto.ui.member.profile.upload;

import com.elreto.base.model.login.UpLoadPicBean;

/**
 * Profile 视图接口：用于在 MVP 模式中定义 View 层交互方法。
 */
public interface ProfileView {
    // 上传成功
    void onUploadSuccess(UpLoadPicBean bean);

    // 上传失败
    void onUploadFailed();
}
