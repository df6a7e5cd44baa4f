/*
 * Password recovery entry that sends the user to the same email and phone send screens that login
 * uses, but tags the VCodeType extra with retrievePasswordType instead of dynamicLoginType. From
 * there the send and code-entry screens carry a VCodeType through to InputNewPasswordActivity.
 */
package com.elreto.line.ui.member.login.findpassword;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.login.findpassword.ABLEFindPasswordActivity;

public class FindPasswordActivity extends ABLEFindPasswordActivity {

    @Override public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }


    @Override
    public void openEmailVerify() {
        Intent intent = new Intent(this, SendEmailActivity.class);
        // A fresh VerifyCodeType is built only to read this field.
        intent.putExtra("VCodeType", new VerifyCodeType().retrievePasswordType);
        startActivity(intent);
    }

    @Override
    public void openPhoneVerify() {
        Intent intent = new Intent(this, SendPhoneActivity.class);
        intent.putExtra("VCodeType", new VerifyCodeType().retrievePasswordType);
        startActivity(intent);
    }
}
