package com.elreto.line.ui.main.fragment;

import com.elreto.ui.main.fragment.shop.ABLEShopFragmentV2;

/**
 * Adds nothing; all behaviour comes from ABLEShopFragmentV2.
 */
public class ShopFragment extends ABLEShopFragmentV2 {
}
