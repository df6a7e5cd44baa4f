/*
 * Callbacks through which RegisterPresenter returns verification code data, the country code and a
 * success message; it has no failure method, as failures surface as dialogs or toasts.
 */
package com.elreto.ui.member.register.presenter;

import com.elreto.ui.member.bean.SendPhoneBean;

public interface RegisterView {
    
    /**
     * 手机验证码发送成功
     */
    void onPhoneCodeSent(SendPhoneBean.SendPhoneData data);
    
    /**
     * 邮箱验证码发送成功
     */
    void onEmailCodeSent(SendPhoneBean.SendPhoneData data);
    
    /**
     * 注册成功
     */
    void showRegisterSuccess(String message);
    
    /**
     * 国际区号加载成功
     */
    void onCountryCodeLoaded(String countryCode);
}
