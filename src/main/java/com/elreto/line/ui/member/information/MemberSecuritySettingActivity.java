/*
 * Maps four account security actions of ABLEMemberSecuritySettingActivity to screens. Changing
 * email or phone goes to SendEmailActivity or SendPhoneActivity with a verification code type
 * under VCodeType. Binding email or phone opens InputEmailActivity or InputPhoneActivity with
 * hasRegister set to true.
 */
package com.elreto.line.ui.member.information;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.line.ui.member.information.send.noverify.InputEmailActivity;
import com.elreto.line.ui.member.information.send.noverify.InputPhoneActivity;
import com.elreto.ui.member.profile.ABLEMemberSecuritySettingActivity;
import com.elreto.ui.member.profile2.VerifyCodeType;

public class MemberSecuritySettingActivity extends ABLEMemberSecuritySettingActivity {
    @Override
    public void openChangeEmail() {
        Intent intent = new Intent(this, SendEmailActivity.class);
        // A new VerifyCodeType instance is made only to read changeEmailType, and the target
        // screen gets that value under VCodeType. The phone change does the same with
        // changePhoneType.
        intent.putExtra("VCodeType", new VerifyCodeType().changeEmailType);
        startActivity(intent);
    }

    @Override
    public void openChangePhone() {
        Intent intent = new Intent(this, SendPhoneActivity.class);
        intent.putExtra("VCodeType", new VerifyCodeType().changePhoneType);
        startActivity(intent);
    }

    @Override
    public void openBindEmail() {
        Intent intent = new Intent(this, InputEmailActivity.class);
        // The bind screens get hasRegister=true and no VCodeType, and that is what sets them apart
        // from the change flows above.
        intent.putExtra("hasRegister", true);
        startActivity(intent);
    }

    @Override
    public void openBindPhone() {
        Intent intent = new Intent(this, InputPhoneActivity.class);
        intent.putExtra("hasRegister", true);
        startActivity(intent);
    }

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
