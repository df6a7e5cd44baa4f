/*
 * Robolectric checkout tests. checkout() logs the test member in on its first call, adds the home
 * grid's fourth product to the cart, and settles the cart tab. It then waits until
 * ConfirmOrderActivity shows a date, prices and the pickup switch. Each test changes the delivery
 * method, coupon or pay way through the screens, or by seeding ShopServerRule's JSON before
 * checkout. It then checks both the screen and the order the shop recorded, which lastOrder()
 * reads. Money is compared as the app's two-decimal strings.
 */
package com.elreto.line.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.event.CouponSelectEvent;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.address.ZiQuAddressListActivity;
import com.elreto.line.ui.member.coupon.CouponActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.pay.BankTransferResultActivity;
import com.elreto.line.ui.pay.PaySuccessActivity;
import com.elreto.line.ui.pay.PaymentActivity;
import com.elreto.line.ui.pickupshop.ChoosePickUpMethodActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;
import com.ralnoto.banbiqi.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

/**
 * Checkout's delivery dates, pickup and coupons, the online pay ways and the bank slip, each
 * walked from the launcher as a new user who logs in as amy (holding coupon 803, HK$10 off
 * notebooks) and buys the home page's notebook, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    /**
     * Null until the first checkout(); later calls in the same test reuse this logged-in shell.
     */
    private HomeActivity home;

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    /**
     * Orders are appended, so the last entry is the one this test's checkout just made; with no
     * orders, get(-1) throws.
     */
    private JsonObject lastOrder() {
        JsonArray orders = shop.data().array("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * From the launcher (the first time: logs amy in through the me tab), the home page's notebook
     * put in the cart and the cart settled: the checkout, once its date, prices and pickup show.
     */
    private ConfirmOrderActivity checkout() throws Exception {
        // Only the first call starts and logs in; a second checkout in one test goes back through
        // the same shell.
        if (home == null) {
            home = (HomeActivity) driver.startAsNewUser();
            driver.logIn(home, "amy", "secret1");
        }
        GridView products = driver.openTab(home, 0).getView().findViewById(R.id.gv_item);
        // Waiting for more than three products guarantees that position 3, the notebook, exists
        // before its row is built and clicked.
        driver.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 3);
        products.performItemClick(products.getAdapter().getView(3, null, products), 3, 3);
        ProductDetailActivity notebook = driver.reach(ProductDetailActivity.class);
        TextView selected = notebook.findViewById(R.id.product_detail_select_property_value);
        // Add-to-cart is tapped only once a property value shows, which marks that the product
        // detail has loaded.
        driver.until(() -> selected.getText().length() > 0);
        notebook.findViewById(R.id.product_detail_bottom_btn_add_cart).performClick();
        JsonArray cart = amy().getAsJsonArray("cart");
        // The member's cart on the shop is polled for the id 11070; the test goes back only once
        // the add has reached the shop.
        driver.until(() -> cart.toString().contains("11070"));
        notebook.onBackPressed();
        driver.until(() -> driver.current() == home);
        TextView settle = driver.openTab(home, 2).getView().findViewById(R.id.total_btn_next);
        // The settle button ends with the cart's line count in brackets. For example, "(1)" for
        // the notebook alone, or "(2)" when a test seeded another line, so settling waits for the
        // cart tab to catch up.
        driver.until(() -> settle.getText().toString().endsWith("(" + cart.size() + ")"));
        settle.performClick();
        ConfirmOrderActivity confirm = driver.reach(ConfirmOrderActivity.class);
        // The delivery date, the order lines and the pickup switch fill in separately, and tests
        // read all three.
        driver.until(() -> text(confirm, R.id.send_date_value).length() > 0 && confirm.findViewById(R.id.order_layout_group).isShown()
                && confirm.findViewById(R.id.selftake_sure_tv).isShown());
        return confirm;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins every text under the view, so a check can find a value wherever the layout puts it.
     */
    private static String shown(Activity activity, int id) {
        return AppDriver.texts(activity.findViewById(id)).toString();
    }

    /** Taps "I want to collect it" (or its cancel) and waits for the new method's date and freight. */
    private void switchPickUp(ConfirmOrderActivity confirm, String freight) throws Exception {
        // The same button toggles pickup on and off. The freight passed is what the new method
        // must show: "0.00" for pickup, "30.00" back to courier delivery.
        confirm.findViewById(R.id.selftake_sure_tv).performClick();
        driver.until(() -> text(confirm, R.id.send_date_value).length() > 0 && freight.equals(text(confirm, R.id.moneyFreightTotal)));
    }

    /** The list in a view tree (the pickup points' region selector), or null. */
    private static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        // Depth-first search that returns the first ListView found; any view that is neither a
        // ListView nor a ViewGroup ends its branch with null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPickUpCheckoutWithAHeldCouponMakesTheOrderWithItsDateShopAndDiscount() throws Exception {
        ConfirmOrderActivity confirm = checkout();
        // A fresh checkout offers today as its first delivery date.
        assertEquals(LocalDate.now().toString(), text(confirm, R.id.send_date_value));
        assertEquals("10:00-14:00", text(confirm, R.id.send_time_div_value));

        // The first pickup point (shop 1) is offered; taking it gives the shops' hours as times.
        switchPickUp(confirm, "0.00");
        assertEquals("10:00-22:00", text(confirm, R.id.send_time_div_value));
        assertTrue(shown(confirm, R.id.confirmOrderAddressView).contains("23801234"));
        // The pickup points' list: its second region holds shop 2, which is taken instead.
        confirm.findViewById(R.id.selftake_address_layout).performClick();
        ZiQuAddressListActivity points = driver.reach(ZiQuAddressListActivity.class);
        // The region selector is a dialog over the points screen; waiting for its two regions
        // ensures index 1 exists.
        driver.until(() -> driver.dialog() != null && listIn(driver.dialog().getWindow().getDecorView()).getAdapter().getCount() == 2);
        ListView regions = listIn(driver.dialog().getWindow().getDecorView());
        regions.performItemClick(regions.getAdapter().getView(1, null, regions), 1, 1);
        ListView shops = points.findViewById(R.id.ziqu_address_listview);
        driver.until(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
        // Choosing a shop closes the points list and returns to the same confirm screen, which
        // then shows the second shop's details.
        driver.until(() -> driver.current() == confirm && shown(confirm, R.id.confirmOrderAddressView).contains("25761234"));

        // Amy's coupon 803 is offered, and chosen after a coupon number typed is refused.
        confirm.findViewById(R.id.ues_coupon_layout).performClick();
        CouponActivity coupons = driver.reach(CouponActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.coupon_rv);
        driver.until(() -> rows.getChildCount() == 1);
        ((EditText) coupons.findViewById(R.id.item_coupon_et)).setText("C9999");
        coupons.findViewById(R.id.input_coupon_sure).performClick();
        // The typed number is refused first; its message must show before the held coupon is
        // chosen.
        driver.until(() -> driver.shown(d -> AppDriver.texts(d.getWindow().getDecorView()).contains("沒有此優惠券編號")) != null);
        rows.getChildAt(0).findViewById(R.id.card_view_layout).performClick();
        coupons.findViewById(R.id.now_use).performClick();
        // The confirm screen shows the coupon's 10.00 only after the choice returns to it.
        driver.until(() -> "10.00".equals(text(confirm, R.id.ues_coupon_value)));

        confirm.findViewById(R.id.confirm_order_next).performClick();

        PaymentActivity payment = driver.reach(PaymentActivity.class);
        JsonObject order = lastOrder();
        assertEquals(order.get("orderId").getAsString(), payment.getIntent().getStringExtra("orderId"));
        // Delivery "0" with pickupShop 2 records pickup at the shop chosen in the second region,
        // and the date joins today with the shops' hours.
        assertEquals("0", order.get("delivery").getAsString());
        assertEquals(2, order.get("pickupShop").getAsInt());
        assertEquals(LocalDate.now() + " 10:00-22:00", order.get("deliveryTime").getAsString());
        assertEquals("10.00", order.get("moneyCoupon").getAsString());
        // Worked total: notebook 19.00 plus pickup freight 0.00, less coupon 10.00, gives 9.00.
        assertEquals("9.00", order.get("moneyOrder").getAsString());
        // Using the coupon moves 803 from the member's coupons to usedCoupons at the shop.
        assertFalse(amy().getAsJsonArray("coupons").contains(new JsonPrimitive(803)));
        assertTrue(amy().getAsJsonArray("usedCoupons").contains(new JsonPrimitive(803)));
    }

    @Test
    public void anAddressWithoutATitleShowsItsNameAtCheckout() throws Exception {
        // The title is removed before checkout, so the app loads the address without it.
        amy().getAsJsonArray("addresses").get(0).getAsJsonObject().remove("Salutation");
        ConfirmOrderActivity confirm = checkout();
        assertTrue(shown(confirm, R.id.confirmOrderAddressView).contains("Amy Chan"));
    }

    @Test
    public void theCartsSpendAndSaveDiscountIsInTheCheckoutsTotalsAndTheOrder() throws Exception {
        // The jacket (HK$329) in the cart already: clothes from HK$300 take HK$50 off.
        amy().getAsJsonArray("cart").add(new Gson().fromJson("{itemId: 7002, childId: '11041', quantity: 1, isSelect: 1}", JsonObject.class));
        ConfirmOrderActivity confirm = checkout();
        View cartTotal = driver.openTab(home, 2).getView().findViewById(R.id.total_price_layout);
        // The cart tab is read after checkout opened, and its total must already carry the 50.00
        // discount.
        driver.until(() -> AppDriver.texts(cartTotal).toString().contains("50.00"));

        // HK$348 of goods, delivered free from HK$300, less the HK$50.
        String totals = shown(confirm, R.id.confirm_order_order_money);
        // 329 + 19 = 348 of goods; delivery is free from 300; 348 − 50 = 298.00.
        assertTrue(totals, totals.contains("298.00") && totals.contains("50.00"));
        // The jacket under its promotion (in the area's language) and what it takes off.
        String lines = shown(confirm, R.id.confirmOrderProductRv);
        assertTrue(lines, lines.contains("服裝滿 300 減 50") && lines.contains("50.00"));
        confirm.findViewById(R.id.confirm_order_next).performClick();
        driver.reach(PaymentActivity.class);
        // The submitted order carries the same 298.00 and a moneyPromotion of 50.00 as the screen.
        assertEquals("298.00", lastOrder().get("moneyOrder").getAsString());
        assertEquals("50.00", lastOrder().get("moneyPromotion").getAsString());
    }

    @Test
    public void inTheChineseAreaHomeCartAndCheckoutShowOnePriceInYuan() throws Exception {
        JsonArray areas = shop.data().array("areas");
        // The first area is moved to the end, so the one that was second leads the list; prices
        // then follow that area.
        areas.add(areas.remove(0));
        ConfirmOrderActivity confirm = checkout();

        // The notebook's HK$19 at 0.92 (and the HK$30 freight): once, wherever it shows.
        assertTrue(AppDriver.texts(driver.openTab(home, 0).getView()).toString().contains("17.48"));
        View cartTotal = driver.openTab(home, 2).getView().findViewById(R.id.total_price_layout);
        assertTrue(AppDriver.texts(cartTotal).toString(), AppDriver.texts(cartTotal).toString().contains("17.48"));
        assertTrue(shown(confirm, R.id.confirmOrderProductRv).contains("17.48"));
        assertEquals("17.48", text(confirm, R.id.moneyProductsStr));
        // 19 × 0.92 = 17.48 and freight 30 × 0.92 = 27.60, so the total is 17.48 + 27.60 = 45.08.
        assertTrue(shown(confirm, R.id.confirm_order_order_money).contains("45.08"));
    }

    @Test
    public void theOtherWaysToCollectTakeTheFirstShopOrCabinetIntoTheOrder() throws Exception {
        ConfirmOrderActivity confirm = checkout();
        confirm.findViewById(R.id.select_pickup_method_layout).performClick();
        // layout2 is the second collect method, which takes the first shop at no freight.
        driver.reach(ChoosePickUpMethodActivity.class).findViewById(R.id.layout2).performClick();
        driver.until(() -> driver.current() == confirm && shown(confirm, R.id.confirmOrderAddressView).contains("23801234")
                && "0.00".equals(text(confirm, R.id.moneyFreightTotal)));
        confirm.findViewById(R.id.confirm_order_next).performClick();
        // The payment screen is closed so the next checkout() starts from the shell again.
        driver.reach(PaymentActivity.class).finish();
        // Delivery "2" with pickupShop 1 records this method with the first shop.
        assertEquals("2", lastOrder().get("delivery").getAsString());
        assertEquals(1, lastOrder().get("pickupShop").getAsInt());

        // The cabinets of the first district (its name in the app's language, as the app sends it).
        ConfirmOrderActivity again = checkout();
        again.findViewById(R.id.select_pickup_method_layout).performClick();
        driver.reach(ChoosePickUpMethodActivity.class).findViewById(R.id.layout3).performClick();
        // layout3 is the third collect method, the cabinet, also at no freight; its address view
        // shows the 10:00-22:00 hours.
        driver.until(() -> driver.current() == again && "0.00".equals(text(again, R.id.moneyFreightTotal)));
        assertTrue(shown(again, R.id.confirmOrderAddressView).contains("10:00-22:00"));
        again.findViewById(R.id.confirm_order_next).performClick();
        driver.reach(PaymentActivity.class);
        // Delivery "3" is recorded for the cabinet, again with pickupShop 1.
        assertEquals("3", lastOrder().get("delivery").getAsString());
        assertEquals(1, lastOrder().get("pickupShop").getAsInt());
    }

    @Test
    public void theTotalsFollowTheSendTypeAndACouponOnlyPastItsTarget() throws Exception {
        // Coupon 801 is given to the member before checkout, so it can be chosen below.
        amy().getAsJsonArray("coupons").add(801);
        ConfirmOrderActivity confirm = checkout();
        View courier = confirm.findViewById(R.id.select_express_layout);
        // Courier delivery starts with 30.00 freight and the courier picker shown.
        assertEquals("30.00", text(confirm, R.id.moneyFreightTotal));
        assertEquals(View.VISIBLE, courier.getVisibility());
        String deliveryTitle = text(confirm, R.id.send_date_title);

        // Pickup drops the courier and the freight; switching back restores them.
        switchPickUp(confirm, "0.00");
        assertEquals(View.GONE, courier.getVisibility());
        // Pickup total: 19 + 0 = 19.00.
        assertTrue(shown(confirm, R.id.confirm_order_order_money), shown(confirm, R.id.confirm_order_order_money).contains("19.00"));
        switchPickUp(confirm, "30.00");
        assertEquals(View.VISIBLE, courier.getVisibility());
        assertEquals(deliveryTitle, text(confirm, R.id.send_date_title));
        // Back to delivery: 19 + 30 = 49.00, and the date's title returns to its delivery wording.
        assertTrue(shown(confirm, R.id.confirm_order_order_money), shown(confirm, R.id.confirm_order_order_money).contains("49.00"));

        // Coupon 803 has no target; 801 (HK$20 off from HK$200) is refused for HK$19 and dropped.
        EventBus.getDefault().post(new CouponSelectEvent("C8035001", "1", "803"));
        // 49 − 10 = 39.00 with coupon 803 applied.
        driver.until(() -> "10.00".equals(text(confirm, R.id.ues_coupon_value)) && shown(confirm, R.id.confirm_order_order_money).contains("39.00"));
        EventBus.getDefault().post(new CouponSelectEvent("C8015001", "1", "801"));
        // The total returns to 49.00 and the coupon field empties, showing that 801's refusal also
        // dropped the earlier choice; a dialog reports it.
        driver.until(() -> shown(confirm, R.id.confirm_order_order_money).contains("49.00"));
        assertEquals("", text(confirm, R.id.ues_coupon_value));
        assertTrue(driver.dialog() != null);
    }

    @Test
    public void aCouponNumberTypedAtCheckoutBecomesTheMembersAndIsOffered() throws Exception {
        // Earphones in the cart already, so that the order reaches the HK$200 of the number's coupon 801.
        amy().getAsJsonArray("cart").add(new Gson().fromJson("{itemId: 7001, childId: '11050', quantity: 1, isSelect: 1}", JsonObject.class));
        // The earphones line is seeded before checkout(), so the confirm screen already counts it.
        checkout().findViewById(R.id.ues_coupon_layout).performClick();
        CouponActivity coupons = driver.reach(CouponActivity.class);

        ((EditText) coupons.findViewById(R.id.item_coupon_et)).setText("SPRING20");
        coupons.findViewById(R.id.input_coupon_sure).performClick();

        RecyclerView rows = coupons.findViewById(R.id.coupon_rv);
        // Two rows: the held 803 plus 801, which the typed number added to the member.
        driver.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(amy().getAsJsonArray("coupons").contains(new JsonPrimitive(801)));
    }

    /** Submits the checkout and taps the pay way at the position (bank 1, Alipay 3, WeChat 4) and "pay". */
    private PaymentActivity pay(int position) throws Exception {
        // Each call runs a full checkout() and submits it, so each pay test has its own new order.
        checkout().findViewById(R.id.confirm_order_next).performClick();
        PaymentActivity payment = driver.reach(PaymentActivity.class);
        ListView ways = payment.findViewById(R.id.payment_list_view);
        // Waits until the adapter has more rows than position, so the chosen index exists.
        driver.until(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > position);
        ways.performItemClick(ways.getAdapter().getView(position, null, ways), position, position);
        // A short run lets the selection settle before pay is tapped.
        driver.run(100, null);
        payment.findViewById(R.id.paymaent_next).performClick();
        return payment;
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws Exception {
        pay(3);

        // A toast with the code 6001 comes back from the cancelled Alipay attempt; status 1 shows
        // the order still unpaid.
        driver.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("6001"));
        assertEquals(1, lastOrder().get("status").getAsInt());
    }

    @Test
    public void weChatGetsTheOrdersPayRequestAndItsAnswerGoesToTheEntryScreen() throws Exception {
        PaymentActivity payment = pay(4);
        // The payment screen logs the request it sends; a log line holding that text shows that
        // the order's pay request was built.
        driver.until(() -> ShadowLog.getLogsForTag("tag_ABLEPaymentActivity").stream().anyMatch(log -> log.msg.contains("wx461")));

        // WeChat answers the payment (type 5) at the app's entry screen: cancelled (-2) closes it.
        Intent answer = new Intent(app, WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5);
        Activity entry = driver.start(new Intent(answer).putExtra("_wxapi_baseresp_errcode", -2));
        driver.run(500, null);
        // The cancel answer closes the entry screen and leaves payment in front, with the order
        // still unpaid.
        assertTrue(entry.isFinishing());
        assertEquals(payment, driver.current());
        assertEquals(1, lastOrder().get("status").getAsInt());
        // Paid (0): the entry screen opens the success page.
        driver.start(new Intent(answer).putExtra("_wxapi_baseresp_errcode", 0));
        driver.reach(PaySuccessActivity.class);
    }

    @Test
    public void aBankTransferOrdersDetailUploadsTheSlipThatTheShopKeeps() throws Exception {
        // Storage permissions are granted first, so choosing a local picture goes straight to the
        // system picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        pay(1);
        // The device turns: the result screen is made anew and still shows its order.
        BankTransferResultActivity result = driver.reach(BankTransferResultActivity.class);
        // recreate makes a new instance, so the test waits for current() to change and reads the
        // new one.
        result.recreate();
        driver.until(() -> driver.current() != result);
        TextView number = driver.current().findViewById(R.id.order_no);
        // endsWith allows for a label before the order number.
        assertTrue(number.getText().toString(), number.getText().toString().endsWith(lastOrder().get("orderNo").getAsString()));
        driver.current().findViewById(R.id.order_detail).performClick();
        OrderDetailActivity detail = driver.reach(OrderDetailActivity.class);
        View upload = detail.findViewById(R.id.order_detail_payment_date_button);
        driver.until(() -> upload.isShown());

        upload.performClick();
        // The upload button opens a choice dialog whose local option starts the picker.
        driver.dialog().findViewById(R.id.choose_by_local).performClick();
        // The system's picker answers with a picture.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File slip = new File(app.getCacheDir(), "slip.jpg");
        // Writes a small file for the result's Uri to point to.
        try (FileOutputStream out = new FileOutputStream(slip)) {
            out.write("bank slip".getBytes("UTF-8"));
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slip)));

        JsonObject order = lastOrder();
        // The order gains receiptImage once the upload has reached the shop.
        driver.until(() -> order.has("receiptImage"));
        String url = order.get("receiptImage").getAsString();
        assertTrue(url, url.startsWith("https://file01.shop.example/shop/api/file/get?id="));
        // Opening the stored URL proves that the shop serves the saved file with content.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The detail reloads as a new page, which shows the slip instead of the upload button.
        driver.until(() -> driver.current() != detail);
        View picture = driver.current().findViewById(R.id.order_detail_upload_pic);
        driver.until(() -> picture.isShown());
    }
}
