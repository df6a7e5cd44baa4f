package com.elreto.line.ui.main;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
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

import com.elreto.base.model.MeModuleV5;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.setting.CurrencyBean;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.line.ui.product.BrowsingHistoryActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.setting.SettingActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The me page's jobs against the shop server stand-in, from the home shell on: the browsing
 * history, the settings' content rows and contact page, a currency switch, the order counts and
 * the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private LogoBeanV5 appInfo;

    /** The app info and the me page's modules as the start stores them, and amy logged in. */
    @Before
    public void storeAppInfoAndLogIn() throws Exception {
        appInfo = AppDriver.storeAppInfo();
        final String[] json = new String[1];
        RequestManager.getInstance(app).get("https://api.shop.example/shop/api/appinfo/GetMeModuleV5",
                CommonParams.buildParamsWithVersion(app), s -> json[0] = s, s -> {
                });
        waitFor(() -> json[0] != null);
        MeFragmentModuleUtils.setMeModule(app, new Gson().fromJson(json[0], MeModuleV5.class), json[0]);
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
    }

    @After
    public void logOut() {
        MemberInfoUtilsV5.exit(app);
        MemberInfoUtilsV5.share = null;
    }

    private HomeActivity openHome() throws Exception {
        return (HomeActivity) driver.start(new Intent(app, HomeActivity.class));
    }

    /** Taps the tab of the module type and returns its view. */
    private View tapTab(HomeActivity home, String type) {
        int tab = 0;
        while (!type.equals(appInfo.data.modules.get(tab).type)) {
            tab++;
        }
        LinearLayout bar = home.findViewById(R.id.main_layoutGroup);
        bar.getChildAt(tab).findViewById(R.id.view_layout).performClick();
        ShadowLooper.idleMainLooper();
        return home.fragmentSwitcher.tabStacks.get(tab).fragments.get(0).getView();
    }

    private static void tapModule(View meTab, String typeEnum) {
        GridView modules = meTab.findViewById(R.id.myself_grid_view);
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            if (typeEnum.equals(((MeModuleV5.ModuleListBean) modules.getAdapter().getItem(i)).typeEnum)) {
                modules.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no me module " + typeEnum);
    }

    private void viewProduct(String id) throws Exception {
        Activity detail = driver.start(new Intent(app, ProductDetailActivity.class)
                .putExtra("ProductDetailBody", new ProductDetailBody(id, 0)));
        TextView name = detail.findViewById(R.id.product_detail_name);
        assertTrue(driver.run(20000, () -> name.getText().length() > 0));
        detail.finish();
    }

    private JsonObject amy() {
        return shop.data().array("members").get(0).getAsJsonObject();
    }

    @Test
    public void twoViewedProductsAreInTheHistoryAndOneIsDeletedThere() throws Exception {
        HomeActivity home = openHome();
        viewProduct("101");
        viewProduct("102");

        tapModule(tapTab(home, "ME2"), "BrowseRecords");
        assertTrue(driver.run(20000, () -> driver.current() instanceof BrowsingHistoryActivity
                && ((RecyclerView) driver.current().findViewById(R.id.recyclerView)).getChildCount() == 2));
        Activity history = driver.current();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The newest visit first.
        assertEquals("保溫水杯", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("帆布手提袋", ((TextView) rows.getChildAt(1).findViewById(R.id.item_name)).getText().toString());

        history.findViewById(R.id.right_tv).performClick();
        rows.getChildAt(0).findViewById(R.id.card_view_layout).performClick();
        history.findViewById(R.id.delete).performClick();

        assertTrue(driver.run(20000, () -> rows.getChildCount() == 1));
        assertEquals("帆布手提袋", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals(1, amy().getAsJsonArray("visits").size());
    }

    @Test
    public void theSettingsShowTheirContentRowsAndTheContactPage() throws Exception {
        View me = tapTab(openHome(), "ME2");
        me.findViewById(R.id.myself_head_btn_setting).performClick();
        assertTrue(driver.run(20000, () -> driver.current() instanceof SettingActivity
                && ((LinearLayout) driver.current().findViewById(R.id.item_group)).getChildCount() == 2));
        LinearLayout rows = driver.current().findViewById(R.id.item_group);
        assertEquals("私隱政策", ((TextView) rows.getChildAt(0).findViewById(R.id.view_tv)).getText().toString());

        driver.current().findViewById(R.id.contact_layout).performClick();
        assertTrue(driver.run(20000, () -> driver.current() instanceof LinkWebActivity));
        String link = driver.current().getIntent().getStringExtra("link");
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(link, 200, page.getResponseCode());
    }

    @Test
    public void afterACurrencySwitchTheHomePageShowsPricesInTheNewCurrency() throws Exception {
        // A site whose language and currency are chosen apart, as the start stores them.
        AppAreaUtils area = new AppAreaUtils();
        area.setSettingLanguage(app, new Gson().fromJson(shop.data().array("languages").get(0), Language.LanguageData.class));
        area.setSettingCurrency(app, new Gson().fromJson(shop.data().array("currencies").get(0), CurrencyBean.CurrencyData.class));
        HomeActivity home = openHome();
        View first = home.fragmentSwitcher.tabStacks.get(0).fragments.get(0).getView();
        assertTrue(driver.run(20000, () -> AppDriver.texts(first).contains("99.00")));

        tapTab(home, "ME2").findViewById(R.id.myself_head_btn_setting).performClick();
        assertTrue(driver.run(20000, () -> driver.current() instanceof SettingActivity));
        driver.current().findViewById(R.id.setting_select_currency_layout).performClick();
        assertTrue(driver.run(20000, () -> driver.dialog() instanceof AlertDialog));
        AlertDialog currencies = (AlertDialog) driver.dialog();
        currencies.getListView().performItemClick(currencies.getListView().getChildAt(1), 1, 1);

        assertTrue(driver.run(20000, () -> "CNY".equals(
                ((TextView) driver.current().findViewById(R.id.setting_select_currency_value)).getText().toString())));
        driver.current().finish();
        View page = tapTab(home, "HOME");
        assertTrue(driver.run(20000, () -> AppDriver.texts(page).contains("91.08")));
        assertFalse(AppDriver.texts(page).contains("99.00"));
    }

    @Test
    public void theMePageShowsTheMembersOrderCounts() throws Exception {
        JsonArray orders = shop.data().array("orders");
        for (int status : new int[]{1, 1, 2}) {
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("status", status);
            orders.add(order);
        }
        View me = tapTab(openHome(), "ME2");

        TextView unpaid = me.findViewById(R.id.tv1_tips_order);
        assertTrue(driver.run(20000, () -> unpaid.getVisibility() == View.VISIBLE));
        assertEquals("2", unpaid.getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.tv2_tips_order)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.tv3_tips_order).getVisibility());
    }

    @Test
    public void theUpdateDownloadsTheNewVersionAndAsksTheSystemToInstallIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shop.data().object("version").addProperty("newVersion", "9.9");
        HomeActivity home = openHome();
        assertTrue(driver.run(20000, () -> driver.dialog() != null && driver.dialog().findViewById(R.id.right_tv) != null));
        driver.dialog().findViewById(R.id.right_tv).performClick();

        final Intent[] installer = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                installer[0] = next;
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
    }
}
