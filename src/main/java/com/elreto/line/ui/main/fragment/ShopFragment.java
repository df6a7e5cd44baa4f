package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.line.ui.shop.ShopDetailActivity;
import com.elreto.ui.main.fragment.bean.StoresLocationBean;
import com.elreto.ui.main.fragment.shop.ABLEShopFragmentV2;

/**
 * A tapped store opens its detail; the rest comes from ABLEShopFragmentV2.
 */
public class ShopFragment extends ABLEShopFragmentV2 {

    @Override
    public void openStore(StoresLocationBean.Stores store) {
        startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("store", store));
    }
}
