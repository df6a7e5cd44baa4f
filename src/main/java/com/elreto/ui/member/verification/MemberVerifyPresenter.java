/*
 * Actions a view asks for, each taking the activity and request parameters; the country code
 * lookup takes only the activity. MemberVerifyPresenterImpl forwards these to the model, and
 * results return through MemberVerifyCallback.
 */
package com.elreto.ui.member.verification;

import android.app.Activity;

import java.util.Map;

public interface  MemberVerifyPresenter {
    void sendPhoneCode(Activity activity, Map<String,String> params);
    void verifyPhoneCode(Activity activity, Map<String,String> params);
    void phoneLogin(Activity activity, Map<String,String> params);
    void sendEmailCode(Activity activity, Map<String,String> params);
    void emailLogin(Activity activity, Map<String,String> params);
    void bindEmail(Activity activity, Map<String,String> params);
    void verifyEmailCode(Activity activity, Map<String,String> params);
    void bindPhone(Activity activity, Map<String,String> params);
    void getCountryCode(Activity activity);
}
