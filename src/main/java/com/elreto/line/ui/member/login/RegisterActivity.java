/*
 * Registration screen that adds the bottom bar, opens links in LinkWebActivity, and on a success
 * message moves to RegisterSuccessfullyActivity while closing itself so back does not reopen the
 * form.
 */
package com.elreto.line.ui.member.login;

import android.content.Intent;

import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.member.login.ABLERegisterActivityV2;

/**
 * 註冊
 */
public class RegisterActivity extends ABLERegisterActivityV2 {

    @Override public void setBottomView() {
        new com.elreto.line.navigation.BottomBarBuilder().buildBottomBar(this);
    }

    @Override
    public void toLinkWeb(String title, String link) {
        Intent i = new Intent(this, LinkWebActivity.class);
        i.putExtra("title", title);
        i.putExtra("link", link);
        startActivity(i);
    }

    @Override public void showMessage(String desc) {
        // The desc string is forwarded under the "titleType" key.
        Intent intent = new Intent(this, RegisterSuccessfullyActivity.class);
        intent.putExtra("titleType", desc);
        startActivity(intent);
        finish();
    }
}
