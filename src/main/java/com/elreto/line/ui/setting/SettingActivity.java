/*
 * Settings screen that turns its base class's menu callbacks into launches: web pages open in
 * LinkWebActivity with a title and link, account security opens AccountSafeActivity, and the
 * beacon entry opens BeaconListActicity. The bottom bar and the home, news and cart tabs go
 * through BottomBarBuilder and ModuleNavigator, as in the other screens.
 */
package com.elreto.line.ui.setting;

import android.content.Intent;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.setting.accountsafe.AccountSafeActivity;
import com.elreto.line.ui.setting.beacon.BeaconListActicity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.member.setting.ABLESettingActivity;

public class SettingActivity extends ABLESettingActivity {


    @Override
    public void toLinkWeb(String title, String link) {
        Intent intent = new Intent(this, LinkWebActivity.class);
        // These extras use the same "title" and "link" keys as the web launch in
        // SuitDetailActivity.
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    @Override
    public void openAccountSecurity() {
        startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
    }

    @Override
    public void disableBeacon() {
        // Nothing is switched off in this method; it only opens the beacon list screen.
        startActivity(new Intent(this , BeaconListActicity.class));
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
