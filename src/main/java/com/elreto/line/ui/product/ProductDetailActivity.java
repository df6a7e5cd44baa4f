/*
 * Supplies the product detail screen inherited from ABLEProductDetailActivityV6 with the bottom
 * bar, ModuleNavigator moves, and the pages it branches to: order confirmation, combination
 * property selection, promotion pages, web links, login, other product details and recommendation
 * lists. onStart checks that the home activity is alive; if it is not, it restarts the app from
 * its launch intent with a PRODUCT message. Product screens opened from here are new instances of
 * this class carrying a ProductDetailBody.
 */
package com.elreto.line.ui.product;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.event.MessageEvent;
import com.elreto.base.model.ChangePromotions;
import com.elreto.base.model.Promotions;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.product.Product2Bean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.VersionUtil;
import com.elreto.line.R;
import com.elreto.line.navigation.BottomBarBuilder;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.product.promotions.ProductDetailExchangeActivity;
import com.elreto.line.ui.product.promotions.ProductDetailPackageActivity;
import com.elreto.line.ui.product.promotions.ProductDetailSufficeActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.ABLEHomeActivity;
import com.elreto.ui.product.ABLEProductDetailActivityV6;

import java.util.ArrayList;

public class ProductDetailActivity extends ABLEProductDetailActivityV6 {

    @Override
    public void setBottomView() {
        BottomBarBuilder bottomBarBuilder = new BottomBarBuilder();
        bottomBarBuilder.buildBottomBar(this);
    }
    @Override
    protected void startToMain(int tabShow) {
        ModuleNavigator.openHomeTab(this, tabShow);
    }

    @Override
    protected void startToNews() {
        ModuleNavigator.openNewsCenter(this);
    }

    @Override
    protected void startToCart() {
        ModuleNavigator.openCartTab(this);
    }
    @Override
    protected void startConfirmOrder(ArrayList<ConfirmOrderProductIdsModel> posProducts) {
        // The selected products go under "posChildProducts", and "isbuynow" is the string "1", not
        // a boolean. This screen stays open beneath the confirmation.
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("posChildProducts", posProducts);
        intent.putExtra("isbuynow", "1");
        startActivity(intent);
    }


    @Override
    public void onSelectProperty(int position, String productId, String posChildProductId) {
        Intent intent = new Intent(ProductDetailActivity.this, CouponCombinationSelcetPropertyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("ProductId", productId);
        intent.putExtra("POSChildProductId", posChildProductId);
        // Started for a result under request code 273, so the reply comes back to this activity
        // and must be recognised by that code. The fade pair replaces the usual slide.
        startActivityForResult(intent, 273);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Empty body: a selected child property causes no action here.
     */
    @Override
    public void onChildPropertySelected(String name, String valueId) {

    }

    @Override
    public void toRedemptionActivity(Product2Bean thisObj, Promotions promotions, ChangePromotions.CPromotions cPromotion) {
        // Only the first entry of promotions.list is searched, so that entry must exist. The loop
        // does not stop at a match, so if two promotions share cPromotion's id the last one wins.
        // With no match, obj stays null and nothing opens.
        Promotions.PromotionsBean obj = null;
        for (int j = 0; j < promotions.list.get(0).promotions.size(); j++) {
            if (cPromotion.promotionId == promotions.list.get(0).promotions.get(j).promotionId) {
                obj = promotions.list.get(0).promotions.get(j);
            }
        }
        if (obj != null) {
            // Lower-casing makes the match case-insensitive, so "Gift" or "GIFT" take the gift
            // branch. Unknown categories open nothing.
            switch (obj.category.toLowerCase()) {
                case "single":
                    // The exchange page opens only when the rule names a non-empty exchange mode.
                    // The quantity travels as text, so 3 becomes "3".
                    if (obj.rule != null
                            && obj.rule.exchange != null
                            && !TextUtils.isEmpty(obj.rule.exchange.mode)) {
                        Intent intent = new Intent(this, ProductDetailExchangeActivity.class);
                        intent.putExtra("CPCPromotions", obj);
                        intent.putExtra("posChildProductId", thisObj.posChildProductId);
                        intent.putExtra("eshopProductID", thisObj.eshopProductID);
                        intent.putExtra("quantity", "" + thisObj.quantity);
                        startActivity(intent);
                    }
                    break;
                case "gift":
                    // A parentId that fails to parse, such as null or "abc", leaves the value at
                    // 0. A parentId of "42" gives ProductDetailBody("0", 42), which opens as a new
                    // detail screen.
                    int mainPrivateId = 0;
                    try {
                        mainPrivateId = Integer.parseInt(cPromotion.parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openProductDetail(new ProductDetailBody("0", mainPrivateId));
                    break;
                case "plural":
                case "sufficereduction"://单品满减商品
                case "sufficegift"://单品满赠商品
                    // These three categories share one page. Its extras come from cPromotion,
                    // whereas the single and package branches pass the matched obj.
                    Intent intent = new Intent(ProductDetailActivity.this, ProductDetailSufficeActivity.class);
                    intent.putExtra("posChildProductId", thisObj.posChildProductId);
                    intent.putExtra("promotionId", cPromotion.promotionId);
                    intent.putExtra("category", cPromotion.category);
                    intent.putExtra("categoryStr", cPromotion.getCategoryStr());
                    intent.putExtra("title", cPromotion.title);
                    startActivity(intent);
                    break;
                case "package":
                    // The package page opens only when the rule carries its product list;
                    // otherwise nothing happens.
                    if (obj.rule != null && obj.rule.productList != null) {//有促销商品包含的商品的数据
                        Intent packageIntent = new Intent(ProductDetailActivity.this, ProductDetailPackageActivity.class);
                        packageIntent.putExtra("CPCPromotions", obj);
                        packageIntent.putExtra("posChildProductId", thisObj.posChildProductId);
                        startActivity(packageIntent);
                    }
                    break;
            }
        }
    }
    @Override
    public void toLinkWeb(String title, String h5_url) {
        Intent intent = new Intent(this, LinkWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", h5_url);
        startActivity(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // If the home activity is gone or finishing, the app's launch intent is started with
        // CLEAR_TOP and a PRODUCT MessageEvent built from the "ProductId" string extra, and this
        // screen finishes.
        if (ABLEHomeActivity.getCurrent() == null || ABLEHomeActivity.getCurrent().isFinishing()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(VersionUtil.getPackageName(this));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("message", new MessageEvent("PRODUCT", getIntent().getStringExtra("ProductId")));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Login slides in from the top while this screen stays open, so Back returns to the
        // product.
        overridePendingTransition(R.anim.top_to_bottom_in, R.anim.top_to_bottom_out);
    }

    @Override
    public void toProductDetail(String ProductId) {
        // A new instance of this class is stacked on top. The second ProductDetailBody argument is
        // 0, as in the list screens.
        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", new ProductDetailBody(ProductId, 0));
        startActivity(intent);
    }

    @Override
    public void toProductRecommendList(String ProductId, String dataType) {
        // isMayLike is true, and dataType goes under the lowercase key "datatype" for
        // ProductListActivity.
        Intent intent = new Intent(ProductDetailActivity.this, ProductListActivity.class);
        intent.putExtra("isMayLike", true);
        intent.putExtra("ProductId", ProductId);
        intent.putExtra("datatype", dataType);
        startActivity(intent);
    }

    /**
     * The gift branch uses this to open a detail from a prepared ProductDetailBody rather than
     * from a bare product id.
     */
    public void openProductDetail(ProductDetailBody detailBody) {
        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", detailBody);
        startActivity(intent);
    }

}
