package com.elreto.line.ui.product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.base.model.Promotions;
import com.elreto.line.ui.member.address.SelectAddressListActivity;
import com.elreto.line.ui.member.address.SmartCabinetAreaActivity;
import com.elreto.line.ui.member.address.ZiQuAddressListActivity;
import com.elreto.line.ui.member.coupon.CouponPayActivity;
import com.elreto.line.ui.pay.BankTransferResultActivity;
import com.elreto.line.ui.pay.CouponResultActivity;
import com.elreto.line.ui.pay.PayOtherResultActivity;
import com.elreto.line.ui.pay.PaySuccessActivity;
import com.elreto.line.ui.pickupshop.ChoosePickUpMethodActivity;
import com.elreto.line.ui.pickupshop.PickUpShopListActivity;
import com.elreto.line.ui.product.confirmorderremark.RemarkActivity;
import com.elreto.line.ui.product.promotions.ProductDetailExchangeActivity;
import com.elreto.line.ui.product.promotions.ProductDetailPackageActivity;
import com.elreto.line.ui.product.promotions.ProductDetailSufficeActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each shop screen opens through its line class on its layout: every view that its code looks up
 * is there, of the type that the code casts it to (else onCreate throws), and it shows its title
 * bar. The product, checkout and payment screens that the jobs go through are opened in
 * ShopJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void storeAppInfo() throws Exception {
        AppDriver.storeAppInfo();
        ShopTesting.openHome();
    }

    private static void opens(Class<? extends Activity> type, Intent intent) {
        Activity screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(type.getSimpleName(), screen.findViewById(com.elreto.base.R.id.public_title_layout));
        assertFalse(type.getSimpleName(), screen.isFinishing());
    }

    /** A promotion of the given rule, as product detail passes it on. */
    private static Promotions.PromotionsBean promotion(String category, String rule) {
        Promotions promotions = new Gson().fromJson("{list: [{productId: '101', parentId: '101', promotions: [{title: 'Offer',"
                + " category: '" + category + "', promotionId: 7, rule: " + rule + "}]}]}", Promotions.class);
        return promotions.list.get(0).promotions.get(0);
    }

    @Test
    public void resultScreensOpen() {
        opens(PaySuccessActivity.class, new Intent());
        opens(BankTransferResultActivity.class, new Intent());
        opens(PayOtherResultActivity.class, new Intent());
        opens(CouponResultActivity.class, new Intent());
        opens(CouponPayActivity.class, new Intent().putExtra("orderId", "5901").putExtra("price", "68.00"));
    }

    @Test
    public void checkoutStepScreensOpen() {
        opens(RemarkActivity.class, new Intent().putExtra("remarkStr", "Leave at the door"));
        opens(ChoosePickUpMethodActivity.class, new Intent().putExtra("posChildProduct", "[]"));
        opens(SelectAddressListActivity.class, new Intent().putExtra("addressId", "1"));
        opens(PickUpShopListActivity.class, new Intent().putExtra("id", "0").putExtra("posChildProduct", "[]").putExtra("addressId", "1"));
        opens(ZiQuAddressListActivity.class, new Intent().putExtra("id", "0"));
        opens(SmartCabinetAreaActivity.class, new Intent().putExtra("id", "0"));
    }

    @Test
    public void productListScreensOpen() {
        opens(ProductListActivity.class, new Intent().putExtra("isProductListUI", true).putExtra("classId", "1").putExtra("typeName", "Bags"));
        opens(BrowsingHistoryActivity.class, new Intent().putExtra("title", "History"));
        opens(ShouCangProductListActicity.class, new Intent().putExtra("title", "Favourites"));
        opens(SuitListActivity.class, new Intent().putExtra("typeName", "Sets"));
        opens(SuitDetailActivity.class, new Intent().putExtra("SuitId", "1"));
        opens(ProductDetailSufficeActivity.class, new Intent().putExtra("title", "Offer").putExtra("promotionId", 7)
                .putExtra("posChildProductId", "11010").putExtra("category", "suffice").putExtra("categoryStr", "Offer"));
    }

    @Test
    public void promotionScreensOpen() {
        String product = "{productId: '11020', parentId: '102', name: 'Insulated bottle', quantity: '1'}";
        opens(ProductDetailExchangeActivity.class, new Intent().putExtra("posChildProductId", "11010").putExtra("eshopProductID", "101")
                .putExtra("quantity", "1").putExtra("CPCPromotions", promotion("exchange",
                        "{exchange: {mode: 'optional', pricing: 'fixed', optionalQuantity: '1', exchangeAmounts: '10', exchangeProductList: [" + product + "]}}")));
        opens(ProductDetailPackageActivity.class, new Intent().putExtra("posChildProductId", "11010")
                .putExtra("CPCPromotions", promotion("package", "{productList: [" + product + "]}")));
    }

    @Test
    public void webPageAndPropertySheetOpen() {
        opens(LinkWebActivity.class, new Intent().putExtra("title", "Terms").putExtra("link", "https://sitebuilder.store.example/html/9146.html"));
        // The property sheet has no title bar: it slides up over the product.
        Intent sheet = new Intent(RuntimeEnvironment.getApplication(), CouponCombinationSelcetPropertyActivity.class)
                .putExtra("ProductId", "103").putExtra("POSChildProductId", "11031").putExtra("position", 0);
        Activity screen = Robolectric.buildActivity(CouponCombinationSelcetPropertyActivity.class, sheet).setup().get();
        assertNotNull(screen.findViewById(com.elreto.ui.product.R.id.submit_sure));
    }
}
