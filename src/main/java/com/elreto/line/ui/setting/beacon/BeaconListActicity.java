/*
 * Routes the beacon list screen's actions. External URLs go to another app through ACTION_VIEW, a
 * product id opens ProductDetailActivity, and a model string opens ProductListActivity as its
 * class id. Cart, news, home and the bottom bar are delegated to ModuleNavigator and
 * BottomBarBuilder, and no state is held.
 */
package com.elreto.line.ui.setting.beacon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.ui.member.setting.beacon.ABLEBeaconListActicity;

public class BeaconListActicity extends ABLEBeaconListActicity {
    @Override
    protected void openUrl(String url) {
        // Hands the URL to whatever external app handles ACTION_VIEW; a URL with no handler is
        // ignored.
        Intent mm1 = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string. A URL whose scheme no app handles only fails at
        // startActivity, and that ActivityNotFoundException is caught below.
        mm1.setData(Uri.parse(url));
        try {
            startActivity(mm1);
        } catch (ActivityNotFoundException e) {
            // No app can open this URL.
        }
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
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToMain(int type) {
        ModuleNavigator.openHomeTab(this, type);
    }

    @Override
    protected void toProductDetail(String pid) {
        Intent it = new Intent(this, ProductDetailActivity.class);
        // The second ProductDetailBody argument is fixed at 0 for every product opened from this
        // list.
        it.putExtra("ProductDetailBody", new ProductDetailBody(pid, 0));
        startActivity(it);
    }

    @Override
    protected void openProductList(String model) {
        Intent mm = new Intent(this, ProductListActivity.class);
        // The model string is sent as "classId", with the list-UI flag set to true and an empty
        // "typeName".
        mm.putExtra("isProductListUI", true);
        mm.putExtra("classId", model);
        mm.putExtra("typeName", "");
        startActivity(mm);
    }
}
