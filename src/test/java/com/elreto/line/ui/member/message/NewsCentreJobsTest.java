/*
 * Opens NewsCenterActivity directly with Robolectric for a member saved as logged in, then follows
 * its rows to the transaction reminder, coupon news and pushed news screens against the
 * ShopServerRule server. tap clicks a row and waits until the current activity is the expected
 * class; listed waits until a list's adapter holds exactly the given count, so a list that
 * overshoots or never arrives fails after 20 seconds rather than passing early. Rows are read by
 * asking the adapter to build them with getView, the same call the list itself makes.
 */
package com.elreto.line.ui.member.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.greendao.entity.News;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.ui.member.R;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The news centre against the shop server stand-in. Nothing in this version of the program
 * starts it (README), so it is opened as the old navigation menu did; from there its rows lead to
 * the member's transaction reminders, coupon news and the pushed (system) messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCentreJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity tap(Activity centre, int row, Class<? extends Activity> screen) throws Exception {
        centre.findViewById(row).performClick();
        // isInstance on the current activity also accepts subclasses of the expected screen.
        assertTrue(screen.getSimpleName() + " opened", driver.run(10000, () -> screen.isInstance(driver.current())));
        return driver.current();
    }

    private ListView listed(Activity screen, int id, int count) throws Exception {
        ListView list = screen.findViewById(id);
        // Both a missing adapter and a wrong count keep the wait going; the assert fails only when
        // 20 seconds pass.
        assertTrue("listed", driver.run(20000, () -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsCentreListsTheMembersTransactionCouponAndSystemNews() throws Exception {
        AppDriver.storeAppInfo();
        // Saves member 5001 as logged in, so the reminder and coupon lists below are this
        // member's.
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
        Activity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();

        // A reminder of the member's order, with its number, progress and products.
        ListView transactions = listed(tap(centre, R.id.transaction_layout, TransactionNewsActivity.class), R.id.listview, 1);
        // A null convertView makes the adapter build a fresh row.
        View reminder = transactions.getAdapter().getView(0, null, transactions);
        assertEquals("SO5901", text(reminder, R.id.order_number));
        assertEquals("2024-03-02 10:20:00", text(reminder, R.id.time_tv));
        // The reminder's nested product list holds the order's one product.
        assertEquals(1, ((ListView) reminder.findViewById(R.id.lv)).getAdapter().getCount());

        // The coupon news for everyone and the member's own, oldest first.
        ListView coupons = listed(tap(centre, R.id.coupon_layout, CouponNewsActivity.class), R.id.listview, 2);
        // Position 1 is the later of the two, since the list runs oldest first.
        View news = coupons.getAdapter().getView(1, null, coupons);
        assertEquals("803", text(news, R.id.coupon_no));
        assertEquals("你獲得一張筆記本減HK$10優惠券", text(news, R.id.coupon_des));

        // The pushed news, which opens its page.
        ListView pushed = listed(tap(centre, R.id.message_layout, NewsListActivity.class), R.id.news_listView, 1);
        View spring = pushed.getAdapter().getView(0, null, pushed);
        assertEquals("Spring sale starts", text(spring, R.id.title));
        pushed.performItemClick(spring, 0, 0);
        assertTrue("the news opens", driver.run(10000, () -> driver.current() instanceof NewsDetailActivity));
        // The detail screen is handed the page address in the content extra.
        assertEquals("https://www.shop.example/html/9146.html", driver.current().getIntent().getStringExtra("content"));

        // The reminder opens its order, which the detail finds by the number it is handed.
        reminder.findViewById(R.id.order_detail_layout).performClick();
        // The order detail passes once SO5901 appears anywhere in its window's texts.
        assertTrue("the reminder's order shows", driver.run(20000, () -> driver.current() instanceof OrderDetailActivity
                && AppDriver.texts(driver.current().getWindow().getDecorView()).toString().contains("SO5901")));
    }

    @Test
    public void afterADeletedPushedNewsTheNextPageShowsEveryOtherRow() throws Exception {
        // Ten stored messages plus the shop's one make eleven, one more than the ten rows the
        // first page shows.
        AppDriver.storeAppInfo();
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
        // Ten older messages that arrived before, and the shop's new one: two pages.
        for (int i = 1; i <= 10; i++) {
            ((ABLEBaseApplication) app).getDaoSession().getNewsDao().insert(new News(null, (long) i, "", "Notice " + i, "", "", new Date(1000L * i)));
        }
        Activity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        Activity news = tap(centre, R.id.message_layout, NewsListActivity.class);
        ListView pushed = listed(news, R.id.news_listView, 10);

        // The first row's delete button, then the next page.
        ViewGroup first = (ViewGroup) pushed.getAdapter().getView(0, null, pushed);
        ((ViewGroup) first.getChildAt(1)).getChildAt(0).performClick();
        // After the delete, ten messages remain and the first page shows nine of them.
        listed(news, R.id.news_listView, 9);
        ((BGARefreshLayout) news.findViewById(R.id.bga)).beginLoadingMore();
        // Ten after loading more means the one remaining row came in with nothing skipped or shown
        // twice.
        listed(news, R.id.news_listView, 10);
    }
}
