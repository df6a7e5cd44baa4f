/*
 * Keeps ABLEEditMemberProfileActivity as it is, except that setBottomView builds this app's bottom
 * bar from a fresh BottomBarBuilder.
 */
package com.elreto.line.ui.member.information;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.profile.ABLEEditMemberProfileActivity;

public class EditMemberProfileActivity extends ABLEEditMemberProfileActivity {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
