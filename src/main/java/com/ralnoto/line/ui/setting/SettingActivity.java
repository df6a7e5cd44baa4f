/*
 * Fills in the three navigation hooks of ABLESettingActivity, each delegating to MenuUtils with
 * this activity as context; startToMain passes the tab index through unchanged.
 */
package com.ralnoto.line.ui.setting;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.setting.ABLESettingActivity;

public class SettingActivity extends ABLESettingActivity {


    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this, tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);

    }
}
