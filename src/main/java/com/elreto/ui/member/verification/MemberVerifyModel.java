/*
 * Network operations for phone and email verification, login and binding. Each takes the activity
 * used for dialogs and requests, and a parameter map passed to the POST request; the country code
 * lookup takes no map. Each also takes a callback that receives only successful results, since
 * failures are shown to the user inside the implementation.
 */
package com.elreto.ui.member.verification;

import android.app.Activity;

import java.util.Map;

public interface MemberVerifyModel {
    void sendPhoneCode(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void verifyPhoneCode(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void phoneLogin(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void sendEmailCode(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void emailLogin(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void bindEmail(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void verifyEmailCode(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void bindPhone(Activity activity, Map<String,String> params, MemberVerifyCallback callback);
    void getCountryCode(Activity activity, MemberVerifyCallback callback);
}
