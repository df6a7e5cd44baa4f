/*
 * Gives the login screen its three exits: registration, password recovery, and email binding for a
 * member id. Each is started with the forward slide animation.
 */
package com.ralnoto.line.ui.member.login;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.ui.member.login.ABLELoginActivity;

public class LoginActivity extends ABLELoginActivity {

    @Override
    public void toRegister() {
        startActivity(new Intent(this,RegisterActivity.class));
        this.overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    public void toFindPassword() {
        Intent intent=new Intent(this,FindPasswordActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    public void toBindEmail(String memberId) {
        Intent intent=new Intent(this,RegisterThiredBindEmailActivity.class);
        // The member id is the only extra, under the same key MemberActivity uses when it opens
        // this binding screen.
        intent.putExtra("memberId",memberId);
        startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }
}
