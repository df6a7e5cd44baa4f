package com.elreto.line.ui.product;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.event.CouponSelectEvent;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.member.address.ZiQuAddressListActivity;
import com.elreto.line.ui.member.coupon.CouponActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.pay.PaySuccessActivity;
import com.elreto.line.ui.pay.PaymentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;
import com.ralnoto.banbiqi.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;

/**
 * Checkout's delivery dates, pickup and coupons, the online pay ways and the bank slip, against
 * the shop server stand-in, with member 5001 (amy) logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void storeAppInfoAndLogIn() throws Exception {
        AppDriver.storeAppInfo();
        ShopTesting.openHome();
        MemberInfoUtilsV5.setMemberId(RuntimeEnvironment.getApplication(), "5001");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent opened(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        // Intents for the system's screens (the picture picker) are passed over.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    /** Amy's cart holds the lines (childId, productId, quantity), all chosen; checkout opens on them. */
    private ConfirmOrderActivity checkout(String... lines) throws Exception {
        ArrayList<ConfirmOrderProductIdsModel> products = new ArrayList<>();
        JsonArray cart = amy().getAsJsonArray("cart");
        for (int i = 0; i < lines.length; i += 3) {
            products.add(new ConfirmOrderProductIdsModel(lines[i], Integer.parseInt(lines[i + 2]), lines[i + 1]));
            cart.add(new Gson().fromJson("{itemId: " + (7000 + i) + ", childId: '" + lines[i] + "', quantity: " + lines[i + 2]
                    + ", isSelect: 1}", JsonObject.class));
        }
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("posChildProducts", products).putExtra("isbuynow", "0"));
        TextView date = confirm.findViewById(com.elreto.ui.buy.R.id.send_date_value);
        View details = confirm.findViewById(com.elreto.ui.buy.R.id.order_layout_group);
        View pickUp = confirm.findViewById(com.elreto.base.R.id.selftake_sure_tv);
        waitFor(() -> date.getText().length() > 0 && details.getVisibility() == View.VISIBLE && pickUp.getVisibility() == View.VISIBLE);
        return confirm;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String total(Activity activity) {
        return AppDriver.texts(activity.findViewById(com.elreto.ui.buy.R.id.confirm_order_order_money)).toString();
    }

    /** Taps "I want to collect it" (or its cancel) and waits for the new method's date and price. */
    private static void switchPickUp(ConfirmOrderActivity confirm, String freight) throws Exception {
        confirm.findViewById(com.elreto.base.R.id.selftake_sure_tv).performClick();
        waitFor(() -> text(confirm, com.elreto.ui.buy.R.id.send_date_value).length() > 0
                && freight.equals(text(confirm, com.elreto.ui.buy.R.id.moneyFreightTotal)));
    }

    /** The list in a dialog's view tree (the pickup points' region selector), or null. */
    private static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPickUpCheckoutWithACouponMakesTheOrderWithItsDateShopAndDiscount() throws Exception {
        ConfirmOrderActivity confirm = checkout("11070", "107", "2", "11050", "105", "1");
        assertEquals(LocalDate.now().toString(), text(confirm, com.elreto.ui.buy.R.id.send_date_value));
        assertEquals("10:00-14:00", text(confirm, com.elreto.ui.buy.R.id.send_time_div_value));

        // The first pickup point (shop 1) is offered; taking it gives the shops' hours as times.
        switchPickUp(confirm, "0.00");
        assertEquals("10:00-22:00", text(confirm, com.elreto.ui.buy.R.id.send_time_div_value));
        assertTrue(AppDriver.texts(confirm.findViewById(com.elreto.ui.buy.R.id.confirmOrderAddressView)).contains("23801234"));
        // The pickup points' list: its second region holds shop 2, which is taken instead.
        confirm.findViewById(com.elreto.base.R.id.selftake_address_layout).performClick();
        ZiQuAddressListActivity points = open(ZiQuAddressListActivity.class, opened(confirm, ZiQuAddressListActivity.class));
        ListView regions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        waitFor(() -> regions.getAdapter().getCount() == 2 && !regions.getAdapter().getItem(0).toString().isEmpty());
        regions.performItemClick(regions.getAdapter().getView(1, null, regions), 1, 1);
        ListView shops = points.findViewById(com.elreto.ui.buy.R.id.ziqu_address_listview);
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
        waitFor(() -> AppDriver.texts(confirm.findViewById(com.elreto.ui.buy.R.id.confirmOrderAddressView)).contains("25761234"));

        // Amy's coupon 803 (HK$10 off notebooks) is offered and chosen.
        confirm.findViewById(com.elreto.ui.buy.R.id.ues_coupon_layout).performClick();
        CouponActivity coupons = open(CouponActivity.class, opened(confirm, CouponActivity.class));
        RecyclerView rows = coupons.findViewById(com.elreto.ui.member.R.id.coupon_rv);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(com.elreto.ui.member.R.id.card_view_layout).performClick();
        coupons.findViewById(com.elreto.ui.member.R.id.now_use).performClick();
        waitFor(() -> "10.00".equals(text(confirm, com.elreto.ui.buy.R.id.ues_coupon_value)));

        confirm.findViewById(com.elreto.ui.buy.R.id.confirm_order_next).performClick();

        Intent payment = opened(confirm, PaymentActivity.class);
        JsonArray orders = shop.data().array("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(order.get("orderId").getAsString(), payment.getStringExtra("orderId"));
        assertEquals("0", order.get("delivery").getAsString());
        assertEquals(2, order.get("pickupShop").getAsInt());
        assertEquals(LocalDate.now() + " 10:00-22:00", order.get("deliveryTime").getAsString());
        assertEquals("10.00", order.get("moneyCoupon").getAsString());
        assertEquals("477.00", order.get("moneyOrder").getAsString());
        assertFalse(amy().getAsJsonArray("coupons").contains(new JsonPrimitive(803)));
        assertTrue(amy().getAsJsonArray("usedCoupons").contains(new JsonPrimitive(803)));
    }

    @Test
    public void switchingToPickUpDropsCourierAndFreightAndSwitchingBackRestoresThem() throws Exception {
        ConfirmOrderActivity confirm = checkout("11070", "107", "2");
        View courier = confirm.findViewById(com.elreto.ui.buy.R.id.select_express_layout);
        assertEquals("30.00", text(confirm, com.elreto.ui.buy.R.id.moneyFreightTotal));
        assertEquals(View.VISIBLE, courier.getVisibility());
        String deliveryTitle = text(confirm, com.elreto.ui.buy.R.id.send_date_title);

        switchPickUp(confirm, "0.00");
        assertEquals(View.GONE, courier.getVisibility());
        assertTrue(total(confirm), total(confirm).contains("38.00"));

        switchPickUp(confirm, "30.00");
        assertEquals(View.VISIBLE, courier.getVisibility());
        assertEquals(deliveryTitle, text(confirm, com.elreto.ui.buy.R.id.send_date_title));
        assertTrue(total(confirm), total(confirm).contains("68.00"));
    }

    @Test
    public void aCouponTakesItsAmountOffTheTotalOnlyWhenTheOrderReachesItsTarget() throws Exception {
        amy().getAsJsonArray("coupons").add(801);
        ConfirmOrderActivity confirm = checkout("11070", "107", "2");

        EventBus.getDefault().post(new CouponSelectEvent("C8035001", "1", "803"));
        waitFor(() -> "10.00".equals(text(confirm, com.elreto.ui.buy.R.id.ues_coupon_value)));
        assertTrue(total(confirm), total(confirm).contains("58.00"));

        // HK$20 off from HK$200: a HK$38 order does not reach it, so it is refused and dropped.
        EventBus.getDefault().post(new CouponSelectEvent("C8015001", "1", "801"));
        waitFor(() -> total(confirm).contains("68.00"));
        assertEquals("", text(confirm, com.elreto.ui.buy.R.id.ues_coupon_value));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCouponNumberTypedAtCheckoutBecomesTheMembersAndIsOffered() throws Exception {
        amy().getAsJsonArray("cart").add(new Gson().fromJson("{itemId: 7001, childId: '11050', quantity: 1, isSelect: 1}", JsonObject.class));
        CouponActivity coupons = open(CouponActivity.class, new Intent().putExtra("barcode", "").putExtra("price", "449.00")
                .putExtra("couponList", new ArrayList<>()));

        ((EditText) coupons.findViewById(com.elreto.ui.member.R.id.item_coupon_et)).setText("SPRING20");
        coupons.findViewById(com.elreto.ui.member.R.id.input_coupon_sure).performClick();

        RecyclerView rows = coupons.findViewById(com.elreto.ui.member.R.id.coupon_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(amy().getAsJsonArray("coupons").contains(new JsonPrimitive(801)));
    }

    /** An unpaid order of amy for two notebooks. */
    private JsonObject unpaidOrder() {
        JsonObject order = new Gson().fromJson("{orderId: '5902', orderNo: 'SO5902', memberId: '5001', status: 1,"
                + " createDate: '2024-03-05 09:00:00', lines: [{childId: '11070', productId: '107', quantity: 2, price: '19.00',"
                + " grayPrice: '25.00'}], moneyProducts: '38.00', freight: '30.00', moneyOrder: '68.00', delivery: '1',"
                + " remark: ''}", JsonObject.class);
        shop.data().array("orders").add(order);
        return order;
    }

    /** Opens the order's payment and taps the pay way at the position (Alipay 3, WeChat 4) and "pay". */
    private static PaymentActivity pay(int position) throws Exception {
        PaymentActivity payment = open(PaymentActivity.class, new Intent().putExtra("orderId", "5902").putExtra("orderNo", "SO5902"));
        ListView ways = payment.findViewById(com.elreto.ui.pay.R.id.payment_list_view);
        waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > position);
        ways.performItemClick(ways.getAdapter().getView(position, null, ways), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(com.elreto.ui.pay.R.id.paymaent_next).performClick();
        return payment;
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() throws Exception {
        JsonObject order = unpaidOrder();
        pay(3);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("6001"));
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void weChatGetsTheOrdersPayRequestAndItsCancelledAnswerLeavesTheOrderUnpaid() throws Exception {
        JsonObject order = unpaidOrder();
        PaymentActivity payment = pay(4);
        waitFor(() -> ShadowLog.getLogsForTag("tag_ABLEPaymentActivity").stream().anyMatch(log -> log.msg.contains("wx461")));

        // WeChat answers the payment (type 5) as cancelled (-2): the entry screen closes.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent()
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2));
        assertTrue(entry.isFinishing());
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        assertEquals(1, order.get("status").getAsInt());
        assertFalse(payment.isFinishing());
        // Paid (0): the entry screen opens the success page.
        entry = open(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBankTransferOrdersDetailUploadsTheSlipThatTheShopKeeps() throws Exception {
        JsonObject order = unpaidOrder();
        order.addProperty("payment", "BankTransfer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "5902"));
        View upload = detail.findViewById(com.elreto.ui.member.R.id.order_detail_payment_date_button);
        waitFor(() -> upload.getVisibility() == View.VISIBLE);

        upload.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.elreto.base.R.id.choose_by_local).performClick();
        // The system's picker answers with a picture.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File slip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slip.jpg");
        try (FileOutputStream out = new FileOutputStream(slip)) {
            out.write("bank slip 5902".getBytes("UTF-8"));
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slip)));

        waitFor(() -> order.has("receiptImage"));
        String url = order.get("receiptImage").getAsString();
        assertTrue(url, url.startsWith("https://file01.shop.example/shop/api/file/get?id="));
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The detail reloads as a new page, which shows the slip instead of the upload button.
        OrderDetailActivity reloaded = open(OrderDetailActivity.class, opened(detail, OrderDetailActivity.class));
        View picture = reloaded.findViewById(com.elreto.ui.member.R.id.order_detail_upload_pic);
        waitFor(() -> picture.getVisibility() == View.VISIBLE);
    }
}
