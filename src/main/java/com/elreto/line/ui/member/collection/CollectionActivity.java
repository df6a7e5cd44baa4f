/*
 * Fills in the hooks of ABLECollectionActivity: the bottom bar, the ModuleNavigator routes for
 * cart, home and news, and two collection entries. These start LoveClassActivity or
 * ShouCangProductListActicity and pass no extras.
 */
package com.elreto.line.ui.member.collection;

import android.content.Intent;

import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.product.ShouCangProductListActicity;
import com.elreto.ui.member.collection.ABLECollectionActivity;

public class CollectionActivity extends ABLECollectionActivity {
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
    @Override
    protected void openClassCollection() {
        Intent intent = new Intent(this, LoveClassActivity.class);
        startActivity(intent);
    }
    @Override
    protected void openProductCollection() {
        // Neither collection launch calls finish or overridePendingTransition, so this screen
        // stays in the back stack and the default animation is used.
        Intent intent = new Intent(this, ShouCangProductListActicity.class);
        startActivity(intent);
    }
}
