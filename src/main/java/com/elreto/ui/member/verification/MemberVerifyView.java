/*
 * What the screen receives from the presenter: a verification success message, the country code,
 * sent-code data, and a login result with its type and RegisterBean.
 */
package com.elreto.ui.member.verification;

import com.elreto.base.model.login.RegisterBean;
import com.elreto.ui.member.bean.SendPhoneBean;

public interface MemberVerifyView {
    void onVerifySuccess(String msg);
    void onCountryCode(String countryCode);
    void onPhoneCodeSent(SendPhoneBean.SendPhoneData data);
    void onLoginSuccess(String loginType,RegisterBean registerBean);
}
