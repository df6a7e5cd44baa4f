/*
 * Completes phone code entry: a verified code is handed on to the new-password screen with the
 * area code, number and code type, and a matched login type just ends the screen.
 */
package com.elreto.line.ui.member.information.send;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.login.findpassword.InputNewPasswordActivity;
import com.elreto.ui.member.profile.send.ABLESendPhoneInputCodeActivity;

public class SendPhoneInputCodeActivity extends ABLESendPhoneInputCodeActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }


    @Override
    public void verifyCode(String areaCode, String phone, String code, String VCodeType) {
        // Finishing after the launch keeps this code-entry screen off the back stack, so back from
        // the password screen skips it.
        Intent intent = new Intent(this, InputNewPasswordActivity.class);
        intent.putExtra("area", areaCode);
        intent.putExtra("phone", phone);
        intent.putExtra("VCodeType", VCodeType);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginTypeMatched(String loginType) {
        // Returns to whatever screen lies underneath on the back stack.
        finish();
    }
}
