/*
 * Turns the navigation hooks of its base suit-detail screen into launches of this app's concrete
 * screens, so each base-class callback becomes an Intent started here. The product,
 * recommendation, property-choice and buy-now flows pack their data as Intent extras, whose keys
 * must match what the receiving activity reads. On each start the screen checks that the home
 * activity is still alive; if it is not, the app is restarted from its launcher entry and this
 * screen closes. Bottom-bar tab presses go through ModuleNavigator.
 */
package com.elreto.line.ui.product;

import android.content.Intent;

import com.elreto.base.event.MessageEvent;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.VersionUtil;
import com.elreto.line.R;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.product.ABLESuitDetailActivity;

import java.util.ArrayList;

public class SuitDetailActivity extends ABLESuitDetailActivity {

    @Override
    public void toLinkWeb(String title, String link) {
        // Both extras must use the same "title" and "link" keys that LinkWebActivity reads.
        Intent intent = new Intent(this, LinkWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // overridePendingTransition only affects the transition just started, so it has to follow
        // startActivity directly.
        overridePendingTransition(R.anim.top_to_bottom_in, R.anim.top_to_bottom_out);
    }

    @Override
    public void toProductDetail(String ProductId) {
        // Opens another instance of this same class on top of the current one; the body carries
        // the product id with 0 as its second value.
        Intent intent = new Intent(this, SuitDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(ProductId, 0));
        startActivity(intent);
    }

    @Override
    public void toProductRecommendList(String ProductId, String listLabel) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("isMayLike", true);
        intent.putExtra("ProductId", ProductId);
        intent.putExtra("datatype", listLabel);
        startActivity(intent);
    }

    @Override
    public void onSelectProperty(int position, String productID, String posChildProductID) {
        Intent intent = new Intent(SuitDetailActivity.this, CouponCombinationSelcetPropertyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("ProductId", productID);
        intent.putExtra("POSChildProductId", posChildProductID);
        // The property picker's result comes back through the activity-result path under request
        // code 0x111, and the result handler must match that code.
        startActivityForResult(intent, 0x111);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the home activity is gone or finishing, the app's launch intent is started with
        // CLEAR_TOP, the product id is forwarded inside a PRODUCT MessageEvent, and this screen
        // finishes.
        if (ABLEHomeActivity.getCurrent() == null || ABLEHomeActivity.getCurrent().isFinishing()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(VersionUtil.getPackageName(this));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("message", new MessageEvent("PRODUCT", getIntent().getStringExtra("ProductId")));
            startActivity(intent);
            finish();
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

    /**
     * 立即购买
     */
    @Override
    protected void startConfirmOrder(ArrayList<ConfirmOrderProductIdsModel> posChildProducts){
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("posChildProducts", posChildProducts);
        // The buy-now flag is sent as the string "1", not a boolean, so it can only be read back
        // with getStringExtra.
        intent.putExtra("isbuynow", "1");
        startActivity(intent);
    }

}
