/*
 * Post-registration screen with two exits: completing the profile in MemberActivity, titled with
 * the localized "PleaseCompleteInformation" string, or jumping to a home tab by position through
 * ModuleNavigator. Neither path finishes this screen, so it stays on the back stack after either
 * one.
 */
package com.elreto.line.ui.member.login;

import android.content.Intent;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.information.MemberActivity;
import com.elreto.ui.member.login.ABLERegisterAfterCompleteProfileActivityV2;

public class RegisterAfterCompleteProfileActivity extends ABLERegisterAfterCompleteProfileActivityV2 {

    @Override
    public void completeProfile() {
        Intent intent = new Intent(this, MemberActivity.class);
        // The title is looked up by flag at launch time, so it follows the current language
        // setting.
        intent.putExtra("title", LanguageDaoUtils.getStrByFlag(this, "PleaseCompleteInformation"));
        startActivity(intent);
    }


    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void startToMain(int position) {
        ModuleNavigator.openHomeTab(this, position);
    }
}
