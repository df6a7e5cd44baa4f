/*
 * Links the delivery address picker of ABLESelectAddressListActivity to this app.
 * handleAddressAction opens AddressManageActivity, and the cart, home and news hooks forward to
 * ModuleNavigator with this activity.
 */
package com.elreto.line.ui.member.address;

import android.content.Intent;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.ui.buy.delivery.ABLESelectAddressListActivity;

public class SelectAddressListActivity extends ABLESelectAddressListActivity {
    @Override
    public void handleAddressAction(int addressId, AddressListBean.AddressListData addressItem) {
        Intent intent = new Intent(this, AddressManageActivity.class);
        intent.putExtra("addressId", addressId);

        // addressId also works as a mode flag. With 0, addressItem is an empty string, and with 1
        // it is the given item. Any other value sends no addressItem extra, but addressId is still
        // put. For example, addressId 1 with an item puts addressId=1 plus that item.
        if (addressId == 0) {
            intent.putExtra("addressItem", "");
        } else if (addressId == 1) {
            intent.putExtra("addressItem", addressItem);
        }
        startActivity(intent);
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
        ModuleNavigator.openHomeTab(this, selectedTabId);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }
}
