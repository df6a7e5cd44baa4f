/*
 * Keeps ABLEAddressManageActivityV2 as it is, except that setBottomView builds this app's bottom
 * bar from a fresh BottomBarBuilder.
 */
package com.elreto.line.ui.member.address;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.ui.member.address.ABLEAddressManageActivityV2;

public class AddressManageActivity extends ABLEAddressManageActivityV2 {
    @Override
    public void setBottomView() {
        new BottomBarBuilder().buildBottomBar(this);
    }
}
