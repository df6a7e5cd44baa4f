/*
 * Forwards the RegisterThired email-binding screen's main, cart and news navigation hooks to
 * MenuUtils, using this activity as the context.
 */
package com.ralnoto.line.ui.member.login;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.login.ABLERegisterThiredBindEmailActivity;

public class RegisterThiredBindEmailActivity extends ABLERegisterThiredBindEmailActivity {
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
