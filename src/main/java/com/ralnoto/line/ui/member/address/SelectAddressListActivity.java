/*
 * Lets the address-selection screen open the manage screen to add an address, and routes its main,
 * cart and news hooks through MenuUtils.
 */
package com.ralnoto.line.ui.member.address;

import android.content.Intent;

import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.buy.ABLESelectAddressListActivity;

public class SelectAddressListActivity extends ABLESelectAddressListActivity{
    @Override
    public void toAddressManage() {
        Intent i=new Intent(this, AddressManageActivity.class);
        // Uses the same extra keys as AddressListActivity, but with a fixed id of 0 and a string
        // in place of an address item.
        i.putExtra("addressId",0);
        i.putExtra("addressItem","");
        startActivity(i);
        this.overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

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
