/*
 * Supplies the address-list screen's navigation. toAddressManage opens the manage screen for one
 * address, and the main, cart and news hooks of the base class are forwarded to MenuUtils.
 */
package com.ralnoto.line.ui.member.address;

import android.content.Intent;

import com.ralnoto.base.model.member.AddressListBean;
import com.ralnoto.line.R;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.address.ABLEAddressListActivity;

public class AddressListActivity extends ABLEAddressListActivity{
    @Override
    public void toAddressManage(int addressId, AddressListBean.AddressListData addressItem) {
        // The id and the address object travel as extras under fixed keys, which must stay in step
        // with the manage screen. The transition is set right after startActivity so that it
        // applies to this launch.
        Intent i=new Intent(this, AddressManageActivity.class);
        i.putExtra("addressId",addressId);
        i.putExtra("addressItem",addressItem);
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
