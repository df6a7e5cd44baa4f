/*
 * Results the model hands back to its caller; MemberVerifyPresenterImpl implements this and
 * forwards each call unchanged to its view.
 */
package com.elreto.ui.member.verification;

import com.elreto.base.model.login.RegisterBean;
import com.elreto.ui.member.bean.SendPhoneBean;

public interface MemberVerifyCallback {
    void onVerifySuccess(String msg);
    void onCountryCode(String countryCode);
    void onPhoneCodeSent(SendPhoneBean.SendPhoneData data);
    void onLoginSuccess(String loginType,RegisterBean registerBean);
}
