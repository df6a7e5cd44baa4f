/*
 * Tests the member's coupon flows end to end. Each test starts the app as a new user, logs amy in
 * through the me tab and opens a me-page entry. It then walks one of these: the coupon centre, a
 * coupon's purchase and payment, the products a coupon covers, or a coupon's description. Results
 * are checked on screen and in amy's record in the server's data. Helpers reach the centre once
 * its three coupons load, pick a row's action view, and find the unused page in a ViewPager by its
 * row count. logOut clears the stored and static member after each test.
 */
package com.elreto.line.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.coupon.BuyCouponActivity;
import com.elreto.line.ui.member.coupon.CouponDescriptionActivity;
import com.elreto.line.ui.member.coupon.CouponPayActivity;
import com.elreto.line.ui.member.coupon.GetCouponCenterActivity;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.line.ui.pay.CouponResultActivity;
import com.elreto.line.ui.product.search.SearchResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The member's coupons, each walked from the launcher as a new user who logs in as amy (who holds
 * coupon 803) on the me tab, against the shop server stand-in: taking one in the coupon centre,
 * buying one through its payment, what "to use" lists, and a coupon's description.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private HomeActivity home;

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /**
     * amy is the first member in the server's data; her coupons array shows whether a take or
     * purchase reached the server.
     */
    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    /** From the launcher, amy logged in through the me tab; taps the me page's entry of the type. */
    private void openMeEntry(String typeEnum) throws Exception {
        // Always starts a new shell, so each test calls this at most once, directly or through
        // centre().
        home = (HomeActivity) driver.startAsNewUser();
        driver.logIn(home, "amy", "secret1");
        // Assumes the me page sits at bar index 4. Its grid fills after the login, hence the wait.
        GridView entries = driver.openTab(home, 4).getView().findViewById(R.id.myself_grid_view);
        driver.until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (typeEnum.equals(((MeModuleV5.ModuleListBean) entries.getAdapter().getItem(i)).typeEnum)) {
                entries.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no me page entry " + typeEnum);
    }

    /** The coupon centre from the me page, once its three coupons show. */
    private ListView centre() throws Exception {
        openMeEntry("CouponCenter");
        ListView coupons = driver.reach(GetCouponCenterActivity.class).findViewById(R.id.lv_coupon_center);
        // Exactly three coupons are expected, used by the tests as 801, 802 and 803 at positions
        // 0, 1 and 2.
        driver.until(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 3);
        return coupons;
    }

    /** The action of a row of the centre ("Get it now", "To use", ...). */
    private static View action(ListView coupons, int position) {
        // getView without a recycled view builds a new row on each call. A tap on the returned
        // view runs its listener, and a later call shows the row's current state.
        return coupons.getAdapter().getView(position, null, coupons).findViewById(R.id.now_use_pos);
    }

    /** The rows of the unused page under {@code root} (the only page with coupons here). */
    private ListView unused(View root, int count) throws Exception {
        // The pager keeps several pages built. The page taken is the one whose list adapter has
        // exactly the expected count, so the count alone tells the unused page apart.
        ViewPager pages = root.findViewById(R.id.view_pager);
        // A one-element array lets the polling lambda hand the matching list back out.
        final ListView[] found = new ListView[1];
        driver.until(() -> {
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
        ListView coupons = centre();
        // Both labels are read before the tap: row 0 shows the label for taking a coupon, and row
        // 2, a coupon amy already holds, the label for using it.
        String takeText = AppDriver.texts(action(coupons, 0)).toString();
        String toUseText = AppDriver.texts(action(coupons, 2)).toString();

        // Coupon 801 (HK$20 off) is free: taking it makes it amy's, and the centre shows it taken.
        action(coupons, 0).performClick();
        // Waits for both the server listing 801 under amy and row 0 changing its label; then row
        // 0's label must equal row 2's.
        driver.until(() -> amy().getAsJsonArray("coupons").contains(new JsonPrimitive(801))
                && !takeText.equals(AppDriver.texts(action(coupons, 0)).toString()));
        assertEquals(toUseText, AppDriver.texts(action(coupons, 0)).toString());

        // The coupon tab shows it under unused with its amount.
        driver.current().onBackPressed();
        driver.until(() -> driver.current() == home);
        // Tab 3 is taken as the coupon tab. Its unused page must now hold two coupons, with the
        // new 801 at row 1.
        ListView rows = unused(driver.openTab(home, 3).getView(), 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("HK$20 off orders over HK$200", AppDriver.texts(row.findViewById(R.id.title_tv)).get(0));
        assertEquals("HK$", AppDriver.texts(row.findViewById(R.id.currency_tv)).get(0));
        assertEquals("20", AppDriver.texts(row.findViewById(R.id.price_tv)).get(0));
    }

    @Test
    public void takingACouponWhileTheShopIsOffLeavesTheCentreUsable() throws Exception {
        ListView coupons = centre();
        // Stopping the server makes the take request fail. The test passes only if the progress
        // dialog still closes.
        shop.stop();
        action(coupons, 0).performClick();
        // the failed request closes the progress that blocks the screen
        driver.until(() -> driver.dialog() == null);
    }

    @Test
    public void aCouponWithAPriceIsBoughtThroughItsPayment() throws Exception {
        ListView coupons = centre();
        // Coupon 802 takes 10% off: the centre shows it as a percentage off.
        View bags = coupons.getAdapter().getView(1, null, coupons);
        // A percentage coupon shows "off" where the currency goes and the percentage where the
        // amount goes.
        assertEquals("[off]", AppDriver.texts(bags.findViewById(R.id.currency_tv)).toString());
        assertEquals("[10%]", AppDriver.texts(bags.findViewById(R.id.price_tv)).toString());
        // Its row, reused for the free coupon 801, shows no price.
        View reused = coupons.getAdapter().getView(0, coupons.getAdapter().getView(1, null, coupons), coupons);
        assertEquals("[]", AppDriver.texts(reused.findViewById(R.id.exchange_tv)).toString());
        action(coupons, 1).performClick();
        driver.reach(BuyCouponActivity.class).findViewById(R.id.bt_buy_coupon).performClick();
        CouponPayActivity pay = driver.reach(CouponPayActivity.class);

        // The pay ways: cash on delivery, bank transfer, PayPal, Alipay, WeChat. Alipay's
        // stand-in takes the payment because this test says so.
        ListView ways = pay.findViewById(R.id.payment_list_view);
        // Waits for the five pay ways, then picks position 3, Alipay in the listed order; the
        // amount due must then read 30.00.
        driver.until(() -> ways.getAdapter() != null && ways.getAdapter().getCount() == 5);
        ways.performItemClick(ways.getAdapter().getView(3, null, ways), 3, 3);
        driver.until(() -> AppDriver.texts(pay.findViewById(R.id.paymaent_final_money)).toString().contains("30.00"));
        // The static result status is changed only around the payment and restored in finally, so
        // even a failed wait leaves 6001 for later tests.
        PayTask.resultStatus = "9000";
        try {
            pay.findViewById(R.id.paymaent_next).performClick();
            // The purchase must show both on the server, with 802 joining amy's coupons, and on
            // screen, by reaching CouponResultActivity.
            driver.until(() -> amy().getAsJsonArray("coupons").contains(new JsonPrimitive(802)));
            driver.reach(CouponResultActivity.class);
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void toUseListsTheProductsThatTheCouponCovers() throws Exception {
        action(centre(), 2).performClick();
        SearchResultActivity search = driver.reach(SearchResultActivity.class);

        // Coupon 803 covers the notebook (107) alone.
        RecyclerView products = search.findViewById(R.id.search_recyclerView);
        driver.until(() -> products.getAdapter() != null && products.getChildCount() > 0);
        String shown = AppDriver.texts(products).toString();
        // The product at index 6 of the server's list is the notebook. Its name object is
        // serialised, and the first row's first text must appear in it as a quoted JSON value,
        // which matches whichever language the name is shown in.
        JsonObject notebook = shop.data().array("products").get(6).getAsJsonObject();
        assertTrue(shown, notebook.getAsJsonObject("name").toString().contains("\"" + AppDriver.texts(products.getChildAt(0)).get(0) + "\""));
        // Exactly one result is allowed, so no other product may be listed.
        assertEquals(shown, 1, products.getAdapter().getItemCount());
    }

    @Test
    public void aCouponsDescriptionOpensWithItsPictureAndTitleInWords() throws Exception {
        // A user who picks English, offered first.
        JsonArray areas = shop.data().array("areas");
        // Moving the first area to the end twice turns [a, b, c] into [c, a, b], so the area that
        // was third comes first.
        areas.add(areas.remove(0));
        areas.add(areas.remove(0));
        openMeEntry("Coupon");
        // amy holds one unused coupon, so the unused page is the list with a single row.
        ListView rows = unused(driver.reach(MyCouponActivity.class).getWindow().getDecorView(), 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.use_desc_tv).performClick();
        CouponDescriptionActivity description = driver.reach(CouponDescriptionActivity.class);
        assertTrue(AppDriver.texts(description.findViewById(R.id.public_title_layout)).contains("Coupon details"));

        // The row "How to use" shows coupon 803's remark, set apart from its label.
        ViewGroup howToUse = (ViewGroup) ((ViewGroup) description.findViewById(R.id.detail_layout)).getChildAt(4);
        // The expected remark is read from couponCenter entry 2, and the row's texts must be
        // exactly the label and then that remark, in that order.
        String remark = shop.data().array("couponCenter").get(2).getAsJsonObject().get("howToUse").getAsString();
        assertEquals(Arrays.asList("How to use", remark), AppDriver.texts(howToUse));
        assertTrue(((ViewGroup.MarginLayoutParams) howToUse.findViewById(R.id.value).getLayoutParams()).leftMargin > 0);

        // The picture, once Glide has answered, is sized for the screen and laid out.
        View picture = description.findViewById(R.id.coupon_iv);
        // Waits until the picture's layout params have become LinearLayout params before
        // measuring.
        driver.until(() -> picture.getLayoutParams() instanceof LinearLayout.LayoutParams);
        View root = description.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout give the picture a real width; it must span all
        // 480 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(480, picture.getWidth());
    }
}
