package com.elreto.line.ui.member;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.member.coupon.BuyCouponActivity;
import com.elreto.line.ui.member.coupon.CouponDescriptionActivity;
import com.elreto.line.ui.member.coupon.CouponPayActivity;
import com.elreto.line.ui.member.coupon.GetCouponCenterActivity;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.line.ui.pay.CouponResultActivity;
import com.elreto.line.ui.product.search.SearchResultActivity;
import com.elreto.ui.main.fragment.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralnoto.banbiqi.AppDriver;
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
 * The member's coupons against the shop server stand-in, with amy (who holds coupon 803) logged
 * in: taking one in the coupon centre, buying one through its payment, what "to use" lists, and a
 * coupon's description.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void storeAppInfoAndLogIn() throws Exception {
        AppDriver.storeAppInfo();
        MemberInfoUtilsV5.saveLoginMemberMsg(RuntimeEnvironment.getApplication(), "5001", "amy", "secret1");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent opened(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    /** The coupon centre, once its three coupons show. */
    private static ListView centre(GetCouponCenterActivity centre) throws Exception {
        ListView coupons = centre.findViewById(R.id.lv_coupon_center);
        waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 3);
        return coupons;
    }

    /** The action of a row of the centre ("Get it now", "To use", ...). */
    private static View action(ListView coupons, int position) {
        return coupons.getAdapter().getView(position, null, coupons).findViewById(R.id.now_use_pos);
    }

    /** The rows of my coupons' unused page (the only page with coupons here). */
    private static ListView unused(MyCouponActivity mine, int count) throws Exception {
        ViewPager pages = mine.findViewById(R.id.view_pager);
        final ListView[] found = new ListView[1];
        waitFor(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                ListView rows = pages.getChildAt(i).findViewById(R.id.lv);
                if (rows.getAdapter() != null && rows.getAdapter().getCount() == count) {
                    found[0] = rows;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void aTakenCouponShowsUnusedWithItsAmountAndTheCentreShowsItTaken() throws Exception {
        GetCouponCenterActivity centre = open(GetCouponCenterActivity.class, new Intent());
        ListView coupons = centre(centre);
        String takeText = AppDriver.texts(action(coupons, 0)).toString();
        String toUseText = AppDriver.texts(action(coupons, 2)).toString();

        // Coupon 801 (HK$20 off) is free: taking it makes it amy's, and the centre shows it taken.
        action(coupons, 0).performClick();
        waitFor(() -> amy().getAsJsonArray("coupons").contains(new JsonPrimitive(801))
                && !takeText.equals(AppDriver.texts(action(coupons, 0)).toString()));
        assertEquals(toUseText, AppDriver.texts(action(coupons, 0)).toString());

        MyCouponActivity mine = open(MyCouponActivity.class, new Intent());
        ListView rows = unused(mine, 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("HK$20 off orders over HK$200", AppDriver.texts(row.findViewById(R.id.title_tv)).get(0));
        assertEquals("HK$", AppDriver.texts(row.findViewById(R.id.currency_tv)).get(0));
        assertEquals("20", AppDriver.texts(row.findViewById(R.id.price_tv)).get(0));
    }

    @Test
    public void aCouponWithAPriceIsBoughtThroughItsPayment() throws Exception {
        GetCouponCenterActivity centre = open(GetCouponCenterActivity.class, new Intent());
        action(centre(centre), 1).performClick();
        Activity buy = open(BuyCouponActivity.class, opened(centre, BuyCouponActivity.class));
        buy.findViewById(R.id.bt_buy_coupon).performClick();
        CouponPayActivity pay = open(CouponPayActivity.class, opened(buy, CouponPayActivity.class));

        // The pay ways: cash on delivery, bank transfer, PayPal, Alipay, WeChat. Alipay's
        // stand-in takes the payment because this test says so.
        ListView ways = pay.findViewById(com.elreto.ui.pay.R.id.payment_list_view);
        waitFor(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 5);
        ways.performItemClick(ways.getAdapter().getView(3, null, ways), 3, 3);
        waitFor(() -> AppDriver.texts(pay.findViewById(com.elreto.ui.pay.R.id.paymaent_final_money)).toString().contains("30.00"));
        PayTask.resultStatus = "9000";
        try {
            pay.findViewById(com.elreto.ui.pay.R.id.paymaent_next).performClick();
            waitFor(() -> amy().getAsJsonArray("coupons").contains(new JsonPrimitive(802)));
            final Intent[] next = new Intent[1];
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return (next[0] = shadowOf(pay).getNextStartedActivity()) != null;
            });
            assertEquals(CouponResultActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void toUseListsTheProductsThatTheCouponCovers() throws Exception {
        GetCouponCenterActivity centre = open(GetCouponCenterActivity.class, new Intent());
        action(centre(centre), 2).performClick();
        SearchResultActivity search = open(SearchResultActivity.class, opened(centre, SearchResultActivity.class));

        // Coupon 803 covers the notebook (107) alone.
        RecyclerView products = search.findViewById(com.elreto.search.R.id.search_recyclerView);
        waitFor(() -> products.getAdapter() != null && products.getChildCount() > 0);
        String shown = AppDriver.texts(products).toString();
        JsonObject notebook = shop.data().array("products").get(6).getAsJsonObject();
        assertTrue(shown, notebook.getAsJsonObject("name").toString().contains("\"" + AppDriver.texts(products.getChildAt(0)).get(0) + "\""));
        assertEquals(shown, 1, products.getAdapter().getItemCount());
    }

    @Test
    public void aCouponsDescriptionOpensWithItsPicture() throws Exception {
        MyCouponActivity mine = open(MyCouponActivity.class, new Intent());
        ListView rows = unused(mine, 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.use_desc_tv).performClick();
        CouponDescriptionActivity description = open(CouponDescriptionActivity.class, opened(mine, CouponDescriptionActivity.class));

        // The picture, once Glide has answered, is sized for the screen and laid out.
        View picture = description.findViewById(R.id.coupon_iv);
        waitFor(() -> picture.getLayoutParams() instanceof LinearLayout.LayoutParams);
        View root = description.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(480, picture.getWidth());
    }
}
