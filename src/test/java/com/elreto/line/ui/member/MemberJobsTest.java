package com.elreto.line.ui.member;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.model.member.GetCouponBean;
import com.elreto.line.ui.member.address.AddressManageActivity;
import com.elreto.line.ui.member.coupon.BuyCouponActivity;
import com.elreto.line.ui.member.coupon.CouponPayActivity;
import com.elreto.line.ui.member.coupon.GetCouponCenterActivity;
import com.elreto.line.ui.member.information.MemberModifyActivity;
import com.elreto.line.ui.member.login.RegisterActivity;
import com.elreto.line.ui.member.message.NewsDetailActivity;
import com.elreto.line.ui.member.message.NewsListActivity;
import com.elreto.line.ui.member.login.RegisterSuccessfullyActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.member.order.OrderListActivity;
import com.elreto.line.ui.product.search.SearchResultActivity;
import com.elreto.line.ui.setting.accountsafe.AccountSafeActivity;
import com.elreto.ui.member.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * One member job each, through the program's own screens against the shop server stand-in:
 * register, the order list, an address, the profile, the account's security page, coupons and the
 * pushed messages of the news centre.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeAppInfo() throws Exception {
        final String[] json = new String[1];
        RequestManager.getInstance(app).get("https://api.shop.example/shop/api/appinfo/getThemeV5",
                CommonParams.buildParamsWithVersion(app), new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String s) {
                        json[0] = s;
                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String s) {
                    }
                });
        waitFor(() -> json[0] != null);
        AppInfoUtils.setAppInfo(app, new Gson().fromJson(json[0], LogoBeanV5.class));
        MemberInfoUtilsV5.share = null;
        MemberInfoUtilsV5.exit(app);
    }

    /**
     * The member's login lives in static fields that outlast the test: nobody stays logged in.
     */
    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private void logInAmy() {
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    @Test
    public void registeringWithAnEmailAddressMakesANewMemberAndLogsItIn() throws Exception {
        // Register type 5: login name, password and an e-mail address without a code.
        final RegisterActivity register = open(RegisterActivity.class, new Intent().putExtra("RegisterType", 5));
        ((EditText) register.findViewById(R.id.register_name)).setText("bob");
        ((EditText) register.findViewById(R.id.register_password)).setText("secret9");
        ((EditText) register.findViewById(R.id.register_email)).setText("bob@mail.example");
        register.findViewById(R.id.register_btn_ok).performClick();

        waitFor(register::isFinishing);
        assertEquals(RegisterSuccessfullyActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        JsonObject bob = shop.data().array("members").get(1).getAsJsonObject();
        assertEquals("bob@mail.example", bob.get("email").getAsString());
        assertEquals(bob.get("memberId").getAsString(), MemberInfoUtilsV5.getMemberId(app));
    }

    @Test
    public void theOrderListShowsTheMembersOrderAndOpensItsDetail() throws Exception {
        logInAmy();
        // Page 0 is the completed orders, where the stand-in's order SO5901 is.
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("orderState", 0));
        final ViewPager pager = list.findViewById(R.id.view_pager);
        waitFor(() -> firstOrder(pager) != null);

        View order = firstOrder(pager);
        assertEquals("SO5901", ((TextView) order.findViewById(R.id.order_number)).getText().toString());
        order.findViewById(R.id.card_view_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5901", opened.getStringExtra("orderId"));
    }

    private static View firstOrder(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView orders = pager.getChildAt(i).findViewById(R.id.rv);
            if (orders.getAdapter() != null && orders.getChildCount() > 0) {
                return orders.getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void anEditedAddressIsSavedAtTheShop() throws Exception {
        logInAmy();
        AddressListBean.AddressListData stored = new Gson().fromJson(
                amy().getAsJsonArray("addresses").get(0), AddressListBean.AddressListData.class);
        final AddressManageActivity editor = open(AddressManageActivity.class,
                new Intent().putExtra("addressId", 1).putExtra("addressItem", stored));
        assertEquals("Amy Chan", ((EditText) editor.findViewById(R.id.name_et)).getText().toString());

        ((EditText) editor.findViewById(R.id.address_detail_et)).setText("2 Queen's Road Central");
        editor.findViewById(R.id.right_tv).performClick();

        waitFor(editor::isFinishing);
        assertEquals("2 Queen's Road Central", amy().getAsJsonArray("addresses").get(0).getAsJsonObject().get("AddressDetail").getAsString());
    }

    @Test
    public void aChangedMemberNameIsSavedAtTheShop() throws Exception {
        logInAmy();
        final MemberModifyActivity modify = open(MemberModifyActivity.class,
                new Intent().putExtra("type", 6).putExtra("currentValue", "Amy"));
        assertEquals("Amy", ((EditText) modify.findViewById(R.id.modify_et)).getText().toString());

        ((EditText) modify.findViewById(R.id.modify_et)).setText("Amelia");
        modify.findViewById(R.id.right_tv).performClick();

        waitFor(modify::isFinishing);
        assertEquals("Amelia", amy().get("memberName").getAsString());
    }

    @Test
    public void theSecurityPageListsTheAccountsBindings() throws Exception {
        logInAmy();
        AccountSafeActivity safe = open(AccountSafeActivity.class, new Intent());
        final TextView loginName = safe.findViewById(R.id.login_name);
        waitFor(() -> "amy".equals(loginName.getText().toString()));

        LinearLayout items = safe.findViewById(R.id.item_group);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            shown.append(((TextView) items.getChildAt(i).findViewById(R.id.name)).getText()).append('|');
        }
        assertTrue(shown.toString(), shown.toString().contains("amy@mail.example"));
        assertTrue(shown.toString(), shown.toString().contains("61234567"));
    }

    @Test
    public void theCouponCentreBuysACouponOrSearchesWhatAnOwnedOneCovers() throws Exception {
        logInAmy();
        GetCouponCenterActivity centre = open(GetCouponCenterActivity.class, new Intent());
        final ListView coupons = centre.findViewById(com.elreto.ui.main.fragment.R.id.lv_coupon_center);
        waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 3);

        // The second coupon has a price (status 3): buying it opens the purchase page.
        coupons.getAdapter().getView(1, null, coupons).findViewById(com.elreto.ui.main.fragment.R.id.now_use_pos).performClick();
        Intent buy = shadowOf(centre).getNextStartedActivity();
        assertEquals(BuyCouponActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(802, ((GetCouponBean.ItemsBean) buy.getSerializableExtra("CouponInfo")).id);
        // The third is already the member's (status 4): it searches the products it covers.
        coupons.getAdapter().getView(2, null, coupons).findViewById(com.elreto.ui.main.fragment.R.id.now_use_pos).performClick();
        Intent search = shadowOf(centre).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("803", search.getStringExtra("keyword"));
    }

    @Test
    public void buyingACouponWithAPriceOpensItsPayment() throws Exception {
        logInAmy();
        GetCouponBean.ItemsBean coupon = new Gson().fromJson(shop.data().array("couponCenter").get(1), GetCouponBean.ItemsBean.class);
        final BuyCouponActivity buy = open(BuyCouponActivity.class, new Intent().putExtra("CouponInfo", coupon));
        buy.findViewById(com.elreto.ui.main.fragment.R.id.bt_buy_coupon).performClick();

        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(CouponPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("30.00", pay.getStringExtra("price"));
        assertTrue(pay.getStringExtra("orderId").startsWith("C"));
    }

    @Test
    public void theNewsCentreKeepsThePushedMessagesAndOpensOne() throws Exception {
        NewsListActivity news = open(NewsListActivity.class, new Intent().putExtra("title", "News"));
        final ListView rows = news.findViewById(R.id.news_listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Spring sale starts", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2024-03-01 09:00:00", ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
        rows.performItemClick(row, 0, 0);
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/html/9146.html", opened.getStringExtra("content"));
    }
}
