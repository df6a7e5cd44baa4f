/*
 * Binds the address-manage screen's main, cart and news navigation hooks to MenuUtils, passing
 * this activity and, for main, the requested tab index.
 */
package com.ralnoto.line.ui.member.address;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.address.ABLEAddressManageActivity;

public class AddressManageActivity extends ABLEAddressManageActivity {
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
