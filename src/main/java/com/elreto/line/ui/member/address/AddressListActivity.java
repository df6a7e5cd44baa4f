/*
 * Connects the address list of ABLEAddressListActivity to this app's screens. Editing an address
 * opens AddressManageActivity with the id and item as extras. The cart, home and news hooks pass
 * this activity to ModuleNavigator, and setBottomView builds the bottom bar from a new
 * BottomBarBuilder.
 */
package com.elreto.line.ui.member.address;

import android.content.Intent;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.member.address.ABLEAddressListActivity;

public class AddressListActivity extends ABLEAddressListActivity {
    @Override
    public void openAddressEditor(int addressId, AddressListBean.AddressListData addressItem) {
        // The id and the item travel as separate extras, so the editor receives the id even when
        // addressItem is null.
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("addressItem", addressItem);
        startActivity(intent);
        // The slide animations are set just after startActivity, where overridePendingTransition
        // applies to the screen change that was just started.
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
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
        // selectedTabId is handed through unchanged so ModuleNavigator can choose the home tab.
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }
}
