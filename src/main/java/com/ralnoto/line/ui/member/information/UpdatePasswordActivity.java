/*
 * Sends the update-password screen's main, cart and news navigation hooks to MenuUtils, with this
 * activity as the context and the tab index passed through.
 */
package com.ralnoto.line.ui.member.information;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.profile.ABLEUpdatePasswordActivity;

public class UpdatePasswordActivity extends ABLEUpdatePasswordActivity {
    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this,tabP);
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
