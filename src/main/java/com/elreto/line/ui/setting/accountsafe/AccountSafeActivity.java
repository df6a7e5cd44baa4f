/*
 * Supplies the account-safety screen's navigation hooks. Each override builds an explicit Intent
 * to a member-information screen, attaches the extras that screen reads, and starts it. The bottom
 * bar and the cart, news and home shortcuts are handed to BottomBarBuilder and ModuleNavigator. No
 * state is kept between calls.
 */
package com.elreto.line.ui.setting.accountsafe;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.information.MemberModifyActivity;
import com.elreto.line.ui.member.information.UpdatePasswordActivity;
import com.elreto.line.ui.member.information.send.SendEmailActivity;
import com.elreto.line.ui.member.information.send.SendPhoneActivity;
import com.elreto.line.ui.member.information.send.noverify.InputEmailActivity;
import com.elreto.line.ui.member.information.send.noverify.InputPhoneActivity;
import com.elreto.ui.member.profile2.VerifyCodeType;
import com.elreto.ui.member.setting.accountsafe.ABLEAccountSafeActivity;

public class AccountSafeActivity extends ABLEAccountSafeActivity {
    @Override
    public void bindEmail() {
        Intent to = new Intent(this, InputEmailActivity.class);
        // bindPhone sends the same false "hasRegister" flag, so both input screens open in the
        // same mode. The verify flows go to the send screens instead.
        to.putExtra("hasRegister", false);
        startActivity(to);
    }

    @Override
    public void bindPhone() {
        Intent to = new Intent(this, InputPhoneActivity.class);
        to.putExtra("hasRegister", false);
        startActivity(to);
    }

    @Override
    public void changePassword() {
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }

    @Override
    public void verifyEmail() {
        Intent to = new Intent(this, SendEmailActivity.class);
        // A new VerifyCodeType is built only to read its changeEmailType field. verifyPhone does
        // the same with changePhoneType, under the same "VCodeType" key.
        to.putExtra("VCodeType", new VerifyCodeType().changeEmailType);
        startActivity(to);
    }

    @Override
    public void verifyPhone() {
        Intent to3 = new Intent(this, SendPhoneActivity.class);
        to3.putExtra("VCodeType", new VerifyCodeType().changePhoneType);
        startActivity(to3);
    }

    @Override
    public void editField(String type, String name, String currentValue, String columnName) {
        // All four arguments are forwarded unchanged, but columnName travels under the extra name
        // "key", so MemberModifyActivity must read it by that name.
        Intent to = new Intent(this, MemberModifyActivity.class);
        to.putExtra("type", type);
        to.putExtra("name", name);
        to.putExtra("currentValue", currentValue);
        to.putExtra("key", columnName);
        startActivity(to);
    }

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }


    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToMain(int type) {
        // The type value is passed straight through to ModuleNavigator without any check.
        ModuleNavigator.openHomeTab(this, type);
    }
}
