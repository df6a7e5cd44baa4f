/*
 * Handles the outcome of email code entry: a verified code moves on to setting a new password, and
 * a login-by-email outcome simply closes the screen.
 */
package com.elreto.line.ui.member.information.send;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.login.findpassword.InputNewPasswordActivity;
import com.elreto.ui.member.profile.send.ABLESendEmailInputCodeActivity;

public class SendEmailInputCodeActivity extends ABLESendEmailInputCodeActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void onCodeVerified(String email, String code, String VCodeType) {
        // The new-password screen needs the email, the code type and the verified code itself.
        Intent intent = new Intent(this, InputNewPasswordActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("VCodeType", VCodeType);
        intent.putExtra("code", code);
        startActivity(intent);
        // Finishing after the launch keeps this code-entry screen off the back stack, so back from
        // the password screen does not return to it.
        finish();
    }

    @Override
    public void goToLoginByEmail(String email) {
        // No new screen is opened; the one underneath on the back stack shows again.
        finish();
    }
}
