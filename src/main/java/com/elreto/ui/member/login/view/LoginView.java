package com.elreto.ui.member.login.view;

import com.elreto.base.model.login.LoginOrRegistEnterBean;

/**
 * 登录界面View接口
 */
public interface LoginView {
    /**
     * 登录结果回调
     * @param success 是否成功
     * @param bean 登录结果数据
     */
    void onEnterResult(boolean success, LoginOrRegistEnterBean bean);
    
    /**
     * 显示错误信息
     * @param message 错误信息
     */
    void showError(String message);
    
    /**
     * 显示消息提示
     * @param message 消息内容
     */
    void showMessage(String message);
    
    /**
     * 隐藏进度条
     */
    void hideProgress();
}
