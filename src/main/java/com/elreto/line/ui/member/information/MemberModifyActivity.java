/*
 * Keeps ABLEMemberModifyActivityV3 as it is, except that setBottomView builds this app's bottom
 * bar from a fresh BottomBarBuilder.
 */
package com.elreto.line.ui.member.information;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.profile.ABLEMemberModifyActivityV3;

public class MemberModifyActivity extends ABLEMemberModifyActivityV3 {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
