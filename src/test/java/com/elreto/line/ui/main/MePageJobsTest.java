/*
 * Walks the me page's features from the launcher as a new user, each test first editing the
 * server's data to set up its case. The cases are the browsing history and deleting from it, the
 * settings' content rows and contact link, a currency switch, the order counts and the app update.
 * Helpers start the home shell on the first tab request and then reuse it, log amy in through the
 * me tab, open settings from the me page, and view a home-page product and come back. logOut runs
 * after each test so a login never carries over.
 */
package com.elreto.line.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.product.BrowsingHistoryActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.setting.SettingActivity;
import com.elreto.line.ui.web.LinkWebActivity;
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

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The me page's jobs, from the launcher as a new user, against the shop server stand-in: the
 * browsing history, the settings' content rows and contact page, a currency switch, the order
 * counts and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    /**
     * Null until the first tab() call starts the app; later calls reuse the same shell.
     */
    private HomeActivity home;

    @After
    public void logOut() {
        // Both the stored login and the static share field are cleared. The static field outlives
        // this test's instance, so it would otherwise carry amy into the next test.
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    /** Taps the home shell's tab of that module type (from the launcher, the first time); its page. */
    private View tab(String type) throws Exception {
        if (home == null) {
            home = (HomeActivity) driver.startAsNewUser();
        }
        // ModuleNavigator turns the type into a bar index, so the helper does not depend on the
        // tab order.
        return driver.openTab(home, ModuleNavigator.indexOfModule(home, type)).getView();
    }

    /** From the launcher, amy logs in through the me tab; the me tab's page. */
    private View logInAmy() throws Exception {
        // The me tab is shown before the login and fetched again after it, so the returned page is
        // the one seen while logged in.
        tab("ME2");
        driver.logIn(home, "amy", "secret1");
        return tab("ME2");
    }

    /** The me tab's settings button: the settings screen. */
    private SettingActivity settings(View me) throws Exception {
        me.findViewById(R.id.myself_head_btn_setting).performClick();
        driver.until(() -> driver.current() instanceof SettingActivity);
        return (SettingActivity) driver.current();
    }

    /** Taps the home page's product at the position, and back once its name shows; the name. */
    private String viewFromHome(int position) throws Exception {
        View page = tab("HOME");
        // The product grid fills after the page opens, so the wait is for more items than the
        // requested position, not just for the grid.
        driver.until(() -> {
            GridView grid = page.findViewById(R.id.gv_item);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > position;
        });
        GridView products = page.findViewById(R.id.gv_item);
        products.performItemClick(products.getAdapter().getView(position, null, products), position, position);
        driver.until(() -> driver.current() instanceof ProductDetailActivity);
        Activity detail = driver.current();
        TextView name = detail.findViewById(R.id.product_detail_name);
        // The name loads after the detail screen opens; reading it earlier would give no text.
        driver.until(() -> name.getText().length() > 0);
        // Going back before returning makes each call end on the home shell, so calls can be
        // chained. The name's TextView keeps its text and is read afterwards.
        detail.onBackPressed();
        driver.until(() -> driver.current() == home);
        return name.getText().toString();
    }

    private static String nameAt(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void twoViewedProductsAreInTheHistoryAndOneIsDeletedThere() throws Exception {
        logInAmy();
        String first = viewFromHome(0);
        String second = viewFromHome(1);

        GridView modules = tab("ME2").findViewById(R.id.myself_grid_view);
        // Matches the grid entry by its visible label and clicks every match; if nothing matches,
        // the next wait fails.
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (AppDriver.texts(modules.getChildAt(i)).contains("瀏覽記錄")) {
                modules.performItemClick(modules.getChildAt(i), i, i);
            }
        }
        // Two rows mean both visits were recorded; the most recent one is listed first.
        driver.until(() -> driver.current() instanceof BrowsingHistoryActivity
                && ((RecyclerView) driver.current().findViewById(R.id.recyclerView)).getChildCount() == 2);
        Activity history = driver.current();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The newest visit first.
        assertEquals(second, nameAt(rows, 0));
        assertEquals(first, nameAt(rows, 1));

        // The title's right button, then the first row's card, then delete are tapped, which must
        // leave only the first product's row.
        history.findViewById(R.id.right_tv).performClick();
        rows.getChildAt(0).findViewById(R.id.card_view_layout).performClick();
        history.findViewById(R.id.delete).performClick();

        driver.until(() -> rows.getChildCount() == 1);
        assertEquals(first, nameAt(rows, 0));
        // The server's own data must also keep a single visit for amy, so the deletion has to go
        // through a request and not only change the list.
        assertEquals(1, shop.data().array("members").get(0).getAsJsonObject().getAsJsonArray("visits").size());
    }

    @Test
    public void theSettingsShowTheirContentRowsAndTheContactPage() throws Exception {
        SettingActivity settings = settings(tab("ME2"));
        LinearLayout rows = settings.findViewById(R.id.item_group);
        // The settings fill their content rows from the server; two are expected, and the first
        // must carry the label checked below.
        driver.until(() -> rows.getChildCount() == 2);
        assertEquals("私隱政策", ((TextView) rows.getChildAt(0).findViewById(R.id.view_tv)).getText().toString());

        settings.findViewById(R.id.contact_layout).performClick();
        driver.until(() -> driver.current() instanceof LinkWebActivity);
        String link = driver.current().getIntent().getStringExtra("link");
        // The contact link is opened over HTTP and must answer 200, so it has to point at a page
        // the server actually serves.
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(link, 200, page.getResponseCode());
    }

    @Test
    public void afterACurrencySwitchTheHomePageShowsPricesInTheNewCurrency() throws Exception {
        // A shop that offers no areas: the start asks for a language and takes the site's
        // currency, and the settings offer the currency apart.
        JsonArray areas = shop.data().array("areas");
        // Removing index 0 until the array is empty clears the areas in place in the server's
        // data.
        while (areas.size() > 0) {
            areas.remove(0);
        }
        View page = tab("HOME");
        // Before the switch, the product's price shows as 99.00.
        driver.until(() -> AppDriver.texts(page).contains("99.00"));

        SettingActivity settings = settings(tab("ME2"));
        settings.findViewById(R.id.setting_select_currency_layout).performClick();
        driver.until(() -> driver.dialog() instanceof AlertDialog);
        AlertDialog currencies = (AlertDialog) driver.dialog();
        // Picks the second currency; the settings' value must read CNY before going back.
        currencies.getListView().performItemClick(currencies.getListView().getChildAt(1), 1, 1);
        TextView currency = settings.findViewById(R.id.setting_select_currency_value);
        driver.until(() -> "CNY".equals(currency.getText().toString()));

        settings.onBackPressed();
        driver.until(() -> driver.current() == home);
        // Reopening the home tab lets the page captured earlier show its prices again: 91.08 must
        // appear and 99.00 must be gone.
        tab("HOME");
        driver.until(() -> AppDriver.texts(page).contains("91.08"));
        assertFalse(AppDriver.texts(page).contains("99.00"));
    }

    @Test
    public void theMePageShowsTheMembersOrderCounts() throws Exception {
        JsonArray orders = shop.data().array("orders");
        // Three copies of the first order are added, two with status 1 and one with status 2. The
        // test then expects the first counter to read 2, the second 1, and the third to stay
        // hidden.
        for (int status : new int[]{1, 1, 2}) {
            // deepCopy gives each added order its own object; adding the same instance three times
            // would leave all three with the last status.
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("status", status);
            orders.add(order);
        }
        logInAmy();
        // A device resumes the home screen, and so its me page, when the login screen closes; the
        // driver resumes no screen, so the user goes to the home tab and back.
        tab("HOME");
        View me = tab("ME2");

        TextView unpaid = me.findViewById(R.id.tv1_tips_order);
        driver.until(() -> unpaid.getVisibility() == View.VISIBLE);
        assertEquals("2", unpaid.getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.tv2_tips_order)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv3_tips_order).getVisibility());
    }

    @Test
    public void theUpdateDownloadsTheNewVersionAndAsksTheSystemToInstallIt() throws Exception {
        // Write access to external storage is granted before the update runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A newVersion of 9.9 must make the shell offer an update when home opens; the dialog's
        // right button accepts it.
        shop.data().object("version").addProperty("newVersion", "9.9");
        tab("HOME");
        driver.until(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.right_tv) != null);
        driver.dialog().findViewById(R.id.right_tv).performClick();

        driver.until(() -> installer() != null);
        assertEquals("application/vnd.android.package-archive", installer().getType());
    }

    /**
     * Returns the first ACTION_VIEW intent the driver recorded for other apps, or null while none
     * has been sent.
     */
    private Intent installer() {
        for (Intent intent : driver.intentsForOtherApps) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
