/*
 * Handles the results of the base scanner screen: one hook opens the coupon screen, one sends a
 * scanned value to the scan sign-in screen, and one opens a product detail page.
 */
package com.elreto.line.ui.zxing;

import android.content.Intent;

import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.lib_zxing.activity.ABLEScanActivity;
import com.elreto.line.R;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.login.ScanSignActivity;
import com.elreto.line.ui.product.ProductDetailActivity;

public class CaptureActivity extends ABLEScanActivity {
    @Override
    public void viewNow() {
        ModuleNavigator.openCoupon(this);
    }

    @Override
    public void handleOtherResult(String uuid) {
        Intent intent = new Intent(this, ScanSignActivity.class);
        intent.putExtra("ScanSign_uuid", uuid);
        // The next screen is started before closeScanner, so it is already launched when the
        // scanner goes away.
        startActivity(intent);
        closeScanner();
    }

    @Override
    public void toProductDetail(String ableGroup) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(ableGroup, 0));
        startActivity(intent);
        // The slide animation is set right after startActivity so that it applies to this
        // transition.
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
        closeScanner();
    }

}
