/*
 * Routes the email step of verification: when an address has no account it opens registration
 * prefilled with that address, and once a code is sent it opens the code-entry screen with the
 * address, code type and countdown. Both targets receive their inputs only as string-keyed Intent
 * extras, so each key here must match the one its receiver reads.
 */
package com.elreto.line.ui.member.information.send;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.login.RegisterActivity;
import com.elreto.ui.member.profile.send.ABLESendEmailActivity;

public class SendEmailActivity extends ABLESendEmailActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void onEmailNotRegistered(String email) {
        // Registration gets the address under "loginEmail" and the fixed RegisterType 11, where
        // SendPhoneActivity sends 10; only this path plays the slide animation.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("loginEmail", email);
        intent.putExtra("RegisterType", 11);
        startActivity(intent);
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);
    }

    @Override
    public void startCountDown(String email, String VCodeType, int countdownSeconds) {
        // This screen is not finished, so backing out of code entry returns here.
        Intent intent1 = new Intent(this, SendEmailInputCodeActivity.class);
        intent1.putExtra("Email", email);
        intent1.putExtra("VCodeType", VCodeType);
        intent1.putExtra("countDown", countdownSeconds);
        startActivity(intent1);
    }
}
