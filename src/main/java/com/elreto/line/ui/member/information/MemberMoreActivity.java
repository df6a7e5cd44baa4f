/*
 * Sends edits of extra member properties from ABLEMemberMoreActivity to MemberModifyActivity,
 * carrying the property's fields as extras. The other overrides supply the bottom bar and the
 * ModuleNavigator routes.
 */
package com.elreto.line.ui.member.information;

import android.content.Intent;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.member.profile.ABLEMemberMoreActivity;

public class MemberMoreActivity extends ABLEMemberMoreActivity {
    @Override
    public void showTextInputDialog(MemberInfoBeanV5.MemberInfoPropV5 optionsV5) {
        Intent intent = new Intent(this, MemberModifyActivity.class);
        // Unlike MemberActivity's edit hook, this one also sends the property's name and a key,
        // not only type and currentValue.
        intent.putExtra("type", optionsV5.type);
        intent.putExtra("name", optionsV5.name);
        intent.putExtra("currentValue", optionsV5.currentValue);
        // The key is posPropertyId with f_ in front, so a property id of 7 gives the key f_7.
        intent.putExtra("key", "f_" + optionsV5.posPropertyId);
        startActivity(intent);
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
    protected void startToMain(int selectedTabId) {
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }
}
