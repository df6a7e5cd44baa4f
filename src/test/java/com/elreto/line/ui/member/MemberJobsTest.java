/*
 * End-to-end Robolectric tests that drive the app from its launcher through AppDriver, while
 * ShopServerRule holds the server's data as mutable JSON. Each test can seed that data before
 * acting and read it back afterwards to see what the app saved. mePage logs the test member in and
 * hands back the me tab's view. The other helpers locate views: openEntry and offers search
 * adapter items, and firstOrder scans pager pages. Waits mostly go through driver.until or
 * driver.reach, because server answers and new screens arrive later on the looper. The @After hook
 * clears the static login, so every test starts logged out.
 */
package com.elreto.line.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.address.AddressListActivity;
import com.elreto.line.ui.member.address.AddressManageActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.login.findpassword.FindPasswordActivity;
import com.elreto.line.ui.member.login.findpassword.InputNewPasswordActivity;
import com.elreto.line.ui.member.order.DeliveNoteActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.member.order.OrderListActivity;
import com.elreto.line.ui.message.MessagePromotionsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member's jobs that no other job test walks, from the launcher against the shop server
 * stand-in: the orders with a completed one's detail and delivery notes, an address, the name,
 * a forgotten password, and an offer among the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own rule and data
     * that earlier tests cannot have changed.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The member's login lives in static fields that outlast the test: nobody stays logged in. */
    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /**
     * The first entry of the shop's members array is the account the tests log in as; reading it
     * after an action shows what the app wrote to the shop, such as its addresses or password.
     */
    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    /** From the launcher, amy logged in: the me tab's page. */
    private View mePage() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        driver.logIn(home, "amy", "secret1");
        // indexOfModule gives the tab position of the ME2 module, because the tab order comes from
        // the shop's module list and not from a fixed index.
        return driver.openTab(home, ModuleNavigator.indexOfModule(home, "ME2")).getView();
    }

    /** Taps the me page's entry of the type. */
    private static void openEntry(View mePage, String typeEnum) {
        // Entries are matched on each adapter item's typeEnum rather than on the cell's text, so
        // the match holds in any language.
        GridView entries = mePage.findViewById(R.id.myself_grid_view);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (typeEnum.equals(((MeModuleV5.ModuleListBean) entries.getAdapter().getItem(i)).typeEnum)) {
                // Passing a null view still calls the grid's item-click listener with this
                // position and id, which is enough to open the entry's screen.
                entries.performItemClick(null, i, i);
                return;
            }
        }
        // A module the shop did not send fails here with its type in the message, instead of
        // failing later on a missing screen.
        throw new AssertionError("no me page entry " + typeEnum);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * A ViewPager keeps only the current page and its neighbours as children, so only those pages
     * are scanned. A list counts only once its adapter is set and at least one row is laid out;
     * until then the method returns null and driver.until keeps polling.
     */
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
    public void theOrderListOpensTheCompletedOrderWithItsDeliveryNotes() throws Exception {
        // The completed orders, where amy's SO5901 is.
        mePage().findViewById(R.id.myself_head_btn_order_ok_layout).performClick();
        // The completed-orders button opens the list pre-filtered, so the first row found is
        // expected to be the completed order.
        ViewPager pager = driver.reach(OrderListActivity.class).findViewById(R.id.view_pager);
        driver.until(() -> firstOrder(pager) != null);
        assertEquals("SO5901", text(firstOrder(pager), R.id.order_number));

        firstOrder(pager).findViewById(R.id.card_view_layout).performClick();
        OrderDetailActivity detail = driver.reach(OrderDetailActivity.class);
        // The detail fills its fields after its request answers, so the order number is awaited
        // before the amount is checked.
        driver.until(() -> "SO5901".equals(text(detail, R.id.orderNo)));
        assertEquals("68.00", text(detail, R.id.moneyOrder));
        // A completed order: no payment or cancelling, but buying again and its delivery note.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_btn_ok).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_buy_again).getVisibility());

        detail.findViewById(R.id.delivery_note_layout).performClick();
        DeliveNoteActivity notes = driver.reach(DeliveNoteActivity.class);
        ViewPager pages = notes.findViewById(R.id.delive_note_vp);
        // The delivery-note pager gets its adapter only once the notes have loaded; one page with
        // the empty layout hidden means exactly one note is shown.
        driver.until(() -> pages.getAdapter() != null);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.empty_page_layout).getVisibility());
    }

    @Test
    public void theEntriesShowWhenTheShopHasFewerThanFourOrderButtons() throws Exception {
        JsonArray orderButtons = shop.data().object("meModules").getAsJsonArray("moduleListOrder");
        // The last order button is dropped before mePage starts the app, so the me page is built
        // from the shortened list.
        orderButtons.remove(orderButtons.size() - 1);
        // Every module but the order block, which is not a grid cell.
        GridView entries = mePage().findViewById(R.id.myself_grid_view);
        assertTrue(entries.getAdapter() != null);
        // Expected count is moduleList's size minus one. For example, a list of seven modules
        // gives six grid cells, because the order block is one of the modules.
        assertEquals(shop.data().object("meModules").getAsJsonArray("moduleList").size() - 1, entries.getAdapter().getCount());
    }

    @Test
    public void anEditedAddressIsSavedAtTheShop() throws Exception {
        openEntry(mePage(), "ShippingAddress");
        ListView addresses = driver.reach(AddressListActivity.class).findViewById(R.id.address_listview);
        driver.until(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() > 0);
        // getView builds row 0 straight from the adapter, so the test does not depend on the
        // ListView having laid out its rows; its edit_layout click reaches the row's handler.
        addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.edit_layout).performClick();

        AddressManageActivity editor = driver.reach(AddressManageActivity.class);
        assertEquals("Amy Chan", ((EditText) editor.findViewById(R.id.name_et)).getText().toString());
        ((EditText) editor.findViewById(R.id.address_detail_et)).setText("2 Queen's Road Central");
        editor.findViewById(R.id.right_tv).performClick();

        // The editor finishes only after the save is handled, so isFinishing marks the point from
        // which the shop's copy of the address can be read.
        driver.until(editor::isFinishing);
        assertEquals("2 Queen's Road Central", amy().getAsJsonArray("addresses").get(0).getAsJsonObject().get("AddressDetail").getAsString());
    }

    /** The message of the newest hint dialog, or null. */
    private String hint() {
        // Returns null when there is no dialog or the newest one has no hud_message view, so
        // dialogs other than hints read as no hint.
        return driver.dialog() == null || driver.dialog().findViewById(com.elreto.base.R.id.hud_message) == null ? null
                : text(driver.dialog().getWindow().getDecorView(), com.elreto.base.R.id.hud_message);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTwoDifferentNewPasswordsAreNotSent() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        driver.openTab(home, ModuleNavigator.indexOfModule(home, "ME2")).getView().findViewById(R.id.myself_head_btn_login).performClick();
        LoginActivity login = driver.reach(LoginActivity.class);
        driver.until(() -> login.findViewById(R.id.login_btn_find_password).isShown());
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("amy");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("wrong");
        login.findViewById(R.id.login_button_login).performClick();
        // A refused login shows only a non-empty hint, and the login screen stays open.
        driver.until(() -> hint() != null && !hint().isEmpty());
        assertFalse(login.isFinishing());
        // An empty member id confirms that nothing from the failed attempt was stored.
        assertEquals("", MemberInfoUtilsV5.getMemberId(app));

        login.findViewById(R.id.login_btn_find_password).performClick();
        driver.reach(FindPasswordActivity.class).findViewById(R.id.email_reset_tv).performClick();
        driver.sendCode("amy@mail.example", "246810");

        // Two different passwords are not sent (the reset itself: SignInJobsTest).
        InputNewPasswordActivity input = driver.reach(InputNewPasswordActivity.class);
        ((EditText) input.findViewById(R.id.password_et)).setText("secret2");
        ((EditText) input.findViewById(R.id.new_password_again)).setText("secret3");
        input.findViewById(R.id.btn_ok).performClick();
        // The expected text is looked up by its flag in the loaded language table, so the check
        // holds whichever language the app uses.
        assertEquals(LanguageDaoUtils.getStrByFlag(app, "EnterThePasswordTwiceInconsistent"), hint());
        // The pause gives any request the screen might still send time to reach the shop before
        // the stored password is checked.
        driver.run(1000, null);
        // The member's stored password is unchanged, which proves the mismatched pair was never
        // sent.
        assertEquals("secret1", amy().get("password").getAsString());
    }

    @Test
    public void anOfferAmongTheMessagesOpensWithItsText() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        View page = driver.openTab(home, ModuleNavigator.indexOfModule(home, "MESSAGE")).getView();
        ViewPager pager = page.findViewById(R.id.message_view_pager);
        // The message tab's pager gets its adapter, with three categories, only after they load.
        driver.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The third category holds the offers.
        pager.setCurrentItem(2);
        // Pager children change as pages are built, so offers() is called again on every poll
        // instead of being kept.
        driver.until(() -> pager.getChildCount() > 0 && offers(pager) != null && offers(pager).getAdapter() != null
                && offers(pager).getAdapter().getCount() == 1);
        ListView offers = offers(pager);
        // The row view built by the adapter is passed in, so the click handler receives a real row
        // for position 0.
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);

        MessagePromotionsDetailActivity message = driver.reach(MessagePromotionsDetailActivity.class);
        // The detail screen fills its title after loading; an empty title means it has not loaded
        // yet.
        driver.until(() -> text(message, R.id.title_tv).length() > 0);
        assertEquals("Spring sale: 20% off bags", text(message, R.id.title_tv));
        assertEquals("All bags are 20% off until the end of March.", text(message, R.id.content_tv));
    }

    /** The list of the offers' page, once the pager has made it. */
    private static ListView offers(ViewPager pager) {
        // All message pages use the same message_lv id, so the offers list is told apart by the
        // text of its first row.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.message_lv);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && AppDriver.texts(list.getAdapter().getView(0, null, list)).contains("Spring sale: 20% off bags")) {
                return list;
            }
        }
        return null;
    }
}
