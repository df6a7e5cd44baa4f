/*
 * Drives the payment screen of an unpaid order under Robolectric, against the shop server that
 * ShopServerRule serves. Each test seeds an order into the rule's data, opens PaymentActivity for
 * it, picks a pay way by list position and presses next. Robolectric only records started
 * activities, so each recorded intent is then opened by hand to follow the flow. The @Before step
 * must run first: it stores the app info, opens the home screen and logs in member 5001, the
 * member the seeded order belongs to.
 */
package com.elreto.line.ui.product;

import static org.junit.Assert.assertEquals;
import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.pay.CashOnDeliveryResultActivity;
import com.elreto.line.ui.pay.PayStateActivity;
import com.elreto.line.ui.pay.PaymentActivity;
import com.elreto.line.ui.pay.WebPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Paying an unpaid order against the shop server stand-in: cash on delivery, and a PayPal page
 * that takes no payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own rule. Orders added to its
     * data() by one test never reach the next, and the server reads and changes that same data.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The app info as the start stores it, and member 5001 logged in. */
    @Before
    public void storeAppInfoAndLogIn() throws Exception {
        AppDriver.storeAppInfo();
        // Home is opened before login and before any pay screen; ShopTesting.openHome notes that
        // the product screens restart the app without it.
        ShopTesting.openHome();
        MemberInfoUtilsV5.setMemberId(RuntimeEnvironment.getApplication(), "5001");
    }

    /**
     * Points the intent at the given class and runs the activity through setup(), so a test can
     * open the screen that a recorded intent names, with that intent's extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The next screen that the activity opened, once it has. */
    private static Intent opened(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls until the activity has started something. getNextStartedActivity removes the
        // intent it returns, so the array keeps that one result for the assert and for the caller.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails if the first screen started is any other class, even if the wanted one would
        // follow it.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** An unpaid order of member 5001 for one tote bag, as checkout leaves it. */
    private JsonObject unpaidOrder() {
        // Status 1 is the unpaid state that the cash-on-delivery test expects to become 2.
        // moneyOrder 119.00 is moneyProducts 89.00 plus freight 30.00.
        JsonObject order = new Gson().fromJson("{orderId: '5902', orderNo: 'SO5902', memberId: '5001', status: 1,"
                + " createDate: '2024-03-05 09:00:00', lines: [{childId: '11010', productId: '101', quantity: 1, price: '89.00',"
                + " grayPrice: '99.00'}], moneyProducts: '89.00', freight: '30.00', moneyOrder: '119.00', delivery: '1',"
                + " remark: ''}", JsonObject.class);
        // The same JsonObject is stored in the server's orders, so changes the server makes show
        // up on the returned reference.
        shop.data().array("orders").add(order);
        return order;
    }

    /** Picks a pay way, in the stand-in's order (cash on delivery, bank transfer, PayPal). */
    private static void choose(PaymentActivity payment, int position) throws Exception {
        ListView ways = payment.findViewById(com.elreto.ui.pay.R.id.payment_list_view);
        // Waits for the pay ways to load and for the list to hold at least position + 1 rows;
        // picking position 2, for example, needs three rows.
        waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > position);
        // Builds a row view on the spot, because the list was never laid out and has no children
        // to click. The idle then runs whatever the click posted to the main looper.
        ways.performItemClick(ways.getAdapter().getView(position, null, ways), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cashOnDeliveryShipsTheOrderAndShowsItsResultPage() throws Exception {
        JsonObject order = unpaidOrder();
        PaymentActivity payment = open(PaymentActivity.class, new Intent().putExtra("orderId", "5902").putExtra("orderNo", "SO5902"));
        // Position 0 is cash on delivery.
        choose(payment, 0);

        payment.findViewById(com.elreto.ui.pay.R.id.paymaent_next).performClick();

        opened(payment, CashOnDeliveryResultActivity.class);
        // Reads the status from the seeded object itself, which the server changed while the
        // payment went through.
        assertEquals(2, order.get("status").getAsInt());
    }

    @Test
    public void aPayPalPageThatTakesNoPaymentLeavesTheOrderToPay() throws Exception {
        unpaidOrder();
        PaymentActivity payment = open(PaymentActivity.class, new Intent().putExtra("orderId", "5902").putExtra("orderNo", "SO5902"));
        TextView amount = payment.findViewById(com.elreto.ui.pay.R.id.paymaent_order_money);
        // Waits until the order amount is shown, so the order has loaded before a pay way is
        // picked.
        waitFor(() -> amount.getText().length() > 0);
        // Position 2 is PayPal.
        choose(payment, 2);
        payment.findViewById(com.elreto.ui.pay.R.id.paymaent_next).performClick();
        // The intent recorded for the web pay page is opened by hand, so the page gets the extras
        // that PaymentActivity put on it.
        WebPayActivity page = open(WebPayActivity.class, opened(payment, WebPayActivity.class));

        // The stand-in's PayPal page takes no payment; the page then loads its result.
        WebView web = page.findViewById(com.elreto.ui.pay.R.id.pay_webview);
        // Calls the page's WebViewClient directly with the result address, as if the web view had
        // loaded it after no payment was made for SO5902.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://shop.example/461/zh-hant/Trade/PayResult?orderno=SO5902");
        PayStateActivity state = open(PayStateActivity.class, opened(page, PayStateActivity.class));
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll moves the main looper two seconds ahead, so the pay state screen's delayed
            // steps run until it starts its next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return (next[0] = shadowOf(state).getNextStartedActivity()) != null;
        });

        // After an unpaid result, the pay state screen sends the member to the order's detail.
        assertEquals(OrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        OrderDetailActivity detail = open(OrderDetailActivity.class, next[0]);
        View pay = detail.findViewById(com.elreto.ui.member.R.id.order_detail_btn_ok);
        assertEquals("5902", next[0].getStringExtra("orderId"));
        // The pay button shows once the detail has loaded and the order is still to be paid.
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
    }
}
