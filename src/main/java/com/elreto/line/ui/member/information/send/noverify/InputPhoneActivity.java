/*
 * Gives the ABLEInputPhoneActivity screen the shared bottom bar; everything else is inherited.
 */
package com.elreto.line.ui.member.information.send.noverify;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.profile.send.noverify.ABLEInputPhoneActivity;

public class InputPhoneActivity extends ABLEInputPhoneActivity {

    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
