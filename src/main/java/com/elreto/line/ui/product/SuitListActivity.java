/*
 * Suit list screen that supplies the navigation targets its base class calls. A chosen suit opens
 * SuitDetailActivity, a web-linked product opens LinkWebActivity, and bottom tabs route through
 * ModuleNavigator. Both forward moves use the same right-to-left slide. On each start, the app is
 * rebooted if the home activity is missing or finishing.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.line.R;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.product.ABLESuitListActivity;

public class SuitListActivity extends ABLESuitListActivity {

    @Override
    protected void toSuitDetail(String SuitId) {
        Intent intent = new Intent(this, SuitDetailActivity.class);
        intent.putExtra("SuitId", SuitId);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void toProductDetailWebView(String linkUrl) {

        Intent intent = new Intent(this, LinkWebActivity.class);
        // Only the link is sent here; unlike the toLinkWeb methods of other screens, no title
        // extra is set.
        intent.putExtra("link", linkUrl);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The restart is delegated to ABLEStaticUtils.rebootApp, and no id is forwarded.
        if (ABLEHomeActivity.getCurrent() == null || ABLEHomeActivity.getCurrent().isFinishing()) {
            ABLEStaticUtils.rebootApp(this);
        }
    }

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }

    @Override
    protected void startToMain(int currentTabIndex) {
        ModuleNavigator.openHomeTab(this, currentTabIndex);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
}
