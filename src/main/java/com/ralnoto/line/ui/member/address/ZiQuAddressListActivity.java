/*
 * Routes the ZiQu address list's main, cart and news navigation hooks to MenuUtils, passing this
 * activity as the context and the tab index unchanged.
 */
package com.ralnoto.line.ui.member.address;

import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.buy.ziqu.ABLEZiQuAddressListActivity;

public class ZiQuAddressListActivity extends ABLEZiQuAddressListActivity {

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
