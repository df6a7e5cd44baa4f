/*
 * Adds the shared bottom bar to the new-password screen that both code-entry activities open with
 * the verified code.
 */
package com.elreto.line.ui.member.login.findpassword;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.login.findpassword.ABLEInputNewPasswordActivity;

public class InputNewPasswordActivity extends ABLEInputNewPasswordActivity {

    @Override public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
