/*
 * Routes the member profile screen of ABLEMemberActivityV3. onValueEdit opens MemberModifyActivity
 * and onValueEditLocal opens MemberModifyAddressActivity. The remaining overrides supply the
 * bottom bar and the ModuleNavigator routes.
 */
package com.elreto.line.ui.member.information;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.member.profile.ABLEMemberActivityV3;

public class MemberActivity extends ABLEMemberActivityV3 {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }

    @Override
    protected void startToMain(int selectedTabId) {
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    public void onValueEdit(int type, String currentValue) {
        // Both edit hooks send the same type and currentValue extras and differ only in the screen
        // they open. For example, type 2 with value abc arrives at either screen as type=2 and
        // currentValue=abc.
        Intent intent = new Intent(this, MemberModifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("currentValue", currentValue);
        startActivity(intent);
    }

    @Override
    public void onValueEditLocal(int type, String currentValue) {
        Intent intent = new Intent(this, MemberModifyAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("currentValue", currentValue);
        startActivity(intent);
    }
}
