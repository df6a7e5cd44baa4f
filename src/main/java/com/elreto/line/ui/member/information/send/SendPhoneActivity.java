/*
 * Phone counterpart of SendEmailActivity: sendCode opens registration with the area code, number
 * and RegisterType 10, while sendCodeWithCountDown opens the phone code-entry screen with the
 * number, code type and countdown. The two targets take the same values under different extra keys
 * ("sCountryCode"/"sPhone" versus "area"/"phone"), so each set must stay aligned with its own
 * receiver.
 */
package com.elreto.line.ui.member.information.send;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.login.RegisterActivity;
import com.elreto.ui.member.profile.send.ABLESendPhoneActivity;

public class SendPhoneActivity extends ABLESendPhoneActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void sendCode(String areaCode, String phone) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("sCountryCode", areaCode);
        intent.putExtra("sPhone", phone);

        intent.putExtra("RegisterType", 10);
        startActivity(intent);
        // The slide animation must follow startActivity directly to apply to this launch.
        overridePendingTransition(com.elreto.line.R.anim.right_to_left, com.elreto.line.R.anim.left_to_left);

    }

    @Override
    public void sendCodeWithCountDown(String areaCode, String phone, String VCodeType, int countdownSeconds) {
        // This screen stays on the back stack beneath code entry.
        Intent intent = new Intent(this, SendPhoneInputCodeActivity.class);
        intent.putExtra("area", areaCode);
        intent.putExtra("phone", phone);
        intent.putExtra("VCodeType", VCodeType);
        intent.putExtra("countDown", countdownSeconds);
        startActivity(intent);
    }
}
