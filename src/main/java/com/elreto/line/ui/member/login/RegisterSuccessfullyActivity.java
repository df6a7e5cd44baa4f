/*
 * Registration success screen whose completeProfile opens MemberActivity titled with the localized
 * "MyProfile" string and then closes itself.
 */
package com.elreto.line.ui.member.login;

import android.content.Intent;

import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.information.MemberActivity;
import com.elreto.ui.member.login.ABLERegisterSuccessfullyActivity;

public class RegisterSuccessfullyActivity extends ABLERegisterSuccessfullyActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    protected void completeProfile() {
        Intent intent = new Intent(this, MemberActivity.class);
        intent.putExtra("title", LanguageDaoUtils.getStrByFlag(this, "MyProfile"));
        startActivity(intent);
        finish();
        // Called after both startActivity and finish so the slide covers the combined
        // open-and-close transition.
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }
}
