/*
 * Turns each login outcome into navigation: email or SMS verification tagged with the
 * dynamic-login code type, password recovery, registration, a post-registration screen, or a
 * password update for a given member. Verification, recovery, registration and password update
 * open on top of login, while showToast and showLoginPage finish it, so back from those does not
 * return here. showToast launches RegisterAfterCompleteProfileActivity and showErrorDialog opens
 * UpdatePasswordActivity, so go by the bodies rather than the names.
 */
package com.elreto.line.ui.member.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.model.login.LoginOrRegistEnterBean;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.information.UpdatePasswordActivity;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.line.ui.member.login.findpassword.FindPasswordActivity;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.login.ABLELoginActivityV2;

/**
 * 登入
 */
public class LoginActivity extends ABLELoginActivityV2 {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void openEmailVerify() {
        // The VCodeType extra is what distinguishes this entry from FindPasswordActivity, which
        // opens the same screen with retrievePasswordType.
        Intent intent = new Intent(this, SendEmailActivity.class);
        intent.putExtra("VCodeType", new VerifyCodeType().dynamicLoginType);
        startActivity(intent);
    }

    @Override
    public void openSmsVerify() {
        // Same tagging as the email path, sent to the phone screen instead.
        Intent intent = new Intent(this, SendPhoneActivity.class);
        intent.putExtra("VCodeType", new VerifyCodeType().dynamicLoginType);
        startActivity(intent);
    }

    /**
     * Ends login without opening anything, returning to whatever launched it.
     */
    @Override public void showLoginPage() {
        finish();
    }

    @Override
    public void showToast(String type) {
        // The type string is forwarded under "type"; finishing login afterwards means back from
        // the next screen skips it.
        Intent intent = new Intent(this, RegisterAfterCompleteProfileActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    /**
     * The email extra is added only when it is neither null nor empty, so the recovery screen sees
     * an absent extra rather than an empty string.
     */
    @Override public void openFindPassword(String email) {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra("email", email);
        }
        startActivity(intent);
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void openRegisterPage(int registerType, LoginOrRegistEnterBean.PrivacyPolicy privacyPolicy, int isShowReferrer) {
        // All three values pass through unchanged; PrivacyPolicy compiles with putExtra only
        // because it is Serializable or Parcelable.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("RegisterType", registerType);
        intent.putExtra("PrivacyPolicy", privacyPolicy);
        intent.putExtra("isShowReferrer", isShowReferrer);
        startActivity(intent);
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override public void showErrorDialog(String memberId) {
        // Unlike showToast, login stays open beneath the password update screen.
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        intent.putExtra("memberId", memberId);
        startActivity(intent);

    }
}
