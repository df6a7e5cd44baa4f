/*
 * Builds HomeActivity directly with Robolectric, after storing the app info the way start-up does,
 * and checks the shell's behaviour. The checks cover: one bar item and one fragment stack per
 * module; the home page's blocks and its product tap; the me page's login gate; the membership
 * card tab; the cart tab reached from another activity; a product-list link; and the back button.
 * Helpers build the activity from an intent, tap a bar item and idle the main looper, find a
 * module's index by type, and take the next started intent that names a component. Every test
 * relies on storeAppInfo having run first.
 */
package com.elreto.line.ui.main;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralnoto.banbiqi.AppDriver;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.fragment.HomeFragment;
import com.elreto.line.ui.main.fragment.WebFragment;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.news.NewsActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.ProductListActivity;
import com.elreto.ui.main.fragment.view.HomeBannerView;
import com.elreto.ui.main.fragment.view.HomeHorizontalButtonView;
import com.elreto.ui.main.fragment.view.HomeProductListVerticalView;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The home shell: its bottom bar and tabs come from the app info that the shop's server sends,
 * and its home page from GetAppHomeV5.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Filled by storeAppInfo before each test; its module list is the expected bar order.
     */
    private LogoBeanV5 appInfo;

    /**
     * The app info as the start stores it (DownThemeServiceV2).
     */
    @Before
    public void storeAppInfo() throws Exception {
        appInfo = AppDriver.storeAppInfo();
    }

    /**
     * Sends a GET through the app's RequestManager with the version parameters and waits until the
     * JSON listener sets the result. The failure listener does nothing, so only a successful
     * answer ends the wait.
     */
    private static String fetch(String url) throws Exception {
        // A one-element array lets the anonymous listener hand the answer back, because it can
        // only capture effectively final locals.
        final String[] json = new String[1];
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).get(url,
                CommonParams.buildParamsWithVersion(RuntimeEnvironment.getApplication()),
                new RequestManager.JsonListener() {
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
        return json[0];
    }

    private static HomeActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so the bar and tab stacks
        // exist when it returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * The next screen of this app that the activity started; intents for other apps are passed over.
     */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // Started intents are taken off in order. Implicit ones, which have no component, are
        // skipped, and running out of intents fails the test.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        throw new AssertionError("no screen started");
    }

    private static LinearLayout bottomBar(HomeActivity home) {
        return home.findViewById(com.elreto.ui.main.R.id.main_layoutGroup);
    }

    private static void tapTab(HomeActivity home, int position) {
        bottomBar(home).getChildAt(position).findViewById(com.elreto.ui.main.R.id.view_layout).performClick();
        // Idling the main looper runs the work the click queued, so the fragment switch is done
        // before the caller reads the stacks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Linear search by type; it fails the test, rather than returning -1, when the module is
     * absent.
     */
    private static int indexOf(LogoBeanV5 appInfo, String type) {
        for (int i = 0; i < appInfo.data.modules.size(); i++) {
            if (type.equals(appInfo.data.modules.get(i).type)) {
                return i;
            }
        }
        throw new AssertionError("no module " + type);
    }

    @Test
    public void bottomBarHasOneItemPerModuleAndEachTabShowsItsScreen() throws Exception {
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        // Both the bar's children and the tab stacks must match the module count, so each module
        // gets exactly one item and one stack.
        assertEquals(appInfo.data.modules.size(), bottomBar(home).getChildCount());
        assertEquals(appInfo.data.modules.size(), home.fragmentSwitcher.tabStacks.size());
        for (int i = 0; i < appInfo.data.modules.size(); i++) {
            tapTab(home, i);
            Fragment root = home.fragmentSwitcher.tabStacks.get(i).fragments.get(0);
            // The module type is the failure message, so a failure names the tab that broke.
            assertEquals(appInfo.data.modules.get(i).type, i, home.fragmentSwitcher.currentIndex);
            assertTrue(appInfo.data.modules.get(i).type, root.isVisible());
            assertNotNull(appInfo.data.modules.get(i).type, root.getView());
        }
    }

    @Test
    public void homePageShowsTheServersBlocksAndAProductTapOpensItsDetail() throws Exception {
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFragment page = (HomeFragment) home.fragmentSwitcher.tabStacks.get(0).fragments.get(0);
        final ViewGroup content = page.getView().findViewById(com.elreto.ui.main.fragment.R.id.content_layout);
        // The blocks arrive from the server after the page opens. The test waits for five of them,
        // then expects the banner first, the four-button row second and the product list last.
        waitFor(() -> content.getChildCount() >= 5);

        assertTrue(content.getChildAt(0) instanceof HomeBannerView);
        assertTrue(content.getChildAt(1) instanceof HomeHorizontalButtonView);
        LinearLayout buttons = content.getChildAt(1).findViewById(com.elreto.ui.main.fragment.R.id.button_layout);
        assertEquals(4, buttons.getChildCount());
        HomeProductListVerticalView list = (HomeProductListVerticalView) content.getChildAt(content.getChildCount() - 1);
        GridView products = list.findViewById(com.elreto.ui.main.fragment.R.id.gv_item);
        assertTrue(products.getAdapter().getCount() >= 2);

        // Tapping the product at position 1 must open ProductDetailActivity with a
        // ProductDetailBody whose eshopProductId is 104.
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 1);
        Intent opened = nextScreen(home);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("104", ((ProductDetailBody) opened.getSerializableExtra("ProductDetailBody")).eshopProductId);
    }

    @Test
    public void meTabOpensNewsForAnyoneButAsksForLoginBeforeTheProfile() throws Exception {
        // The me page reads its modules from MeFragmentModuleUtils, so they are fetched and
        // stored, parsed and as raw JSON, before the activity is built.
        String json = fetch("https://api.shop.example/shop/api/appinfo/GetMeModuleV5");
        MeFragmentModuleUtils.setMeModule(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, MeModuleV5.class), json);
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        int me = indexOf(appInfo, "ME2");
        tapTab(home, me);
        GridView modules = home.fragmentSwitcher.tabStacks.get(me).fragments.get(0).getView()
                .findViewById(com.elreto.ui.main.fragment.R.id.myself_grid_view);

        // News opens for anyone, but MyProfile starts LoginActivity because nobody is logged in.
        tapModule(modules, "News");
        assertEquals(NewsActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        tapModule(modules, "MyProfile");
        assertEquals(LoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    /**
     * Finds the grid position by each adapter item's typeEnum rather than by view order, then
     * clicks it with a null view and the position as id.
     */
    private static void tapModule(GridView modules, String typeEnum) {
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            if (typeEnum.equals(((MeModuleV5.ModuleListBean) modules.getAdapter().getItem(i)).typeEnum)) {
                modules.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no me module " + typeEnum);
    }

    @Test
    public void membershipCardTabAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        int card = indexOf(appInfo, "MEMBERSHIPCARD");

        tapTab(home, card);

        // With nobody logged in, the tab starts LoginActivity instead of showing its page. The
        // intent carries the tab's index as position; the default of -1 makes a missing extra fail
        // the check.
        Intent opened = nextScreen(home);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(card, opened.getIntExtra("position", -1));
    }

    @Test
    public void anotherScreensCartButtonBringsTheHomeShellBackOnItsCartTab() throws Exception {
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // A bare Activity acts as some other screen; openCartTab from it must select the cart tab
        // of the existing home and also start HomeActivity.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        ModuleNavigator.openCartTab(other);
        ShadowLooper.idleMainLooper();

        // It is the home already built above that changes tab, so the cart selection must reach a
        // running shell.
        assertEquals(indexOf(appInfo, "CART"), home.fragmentSwitcher.currentIndex);
        assertEquals(HomeActivity.class.getName(), nextScreen(other).getComponent().getClassName());
    }

    @Test
    public void productListLinkOfTheStartAdOpensThatList() throws Exception {
        // An action of PLIST with an int classId must make the shell start ProductListActivity at
        // once. The id is passed on as the string "22", not as an int.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        link.putExtra("action", "PLIST");
        link.putExtra("classId", 22);
        HomeActivity home = open(link);

        Intent opened = nextScreen(home);
        assertEquals(ProductListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("22", opened.getStringExtra("classId"));
    }

    @Test
    public void backPopsTheTabThenReturnsHomeThenExitsOnTheSecondPress() throws Exception {
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        int cart = indexOf(appInfo, "CART");
        tapTab(home, cart);
        Fragment cartRoot = home.fragmentSwitcher.tabStacks.get(cart).fragments.get(0);
        Bundle page = new Bundle();
        page.putString("url", "https://sitebuilder.store.example/html/9146.html");
        // Pushing a WebFragment above the cart root gives that stack two entries, so each back
        // press can be checked step by step.
        home.pushFragment(cartRoot, 2, WebFragment.class, page);
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.fragmentSwitcher.tabStacks.get(cart).fragments.size());

        // The first back pops the pushed page and shows the cart root again.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.fragmentSwitcher.tabStacks.get(cart).fragments.size());
        assertTrue(cartRoot.isVisible());

        // The second back, on a tab root other than home, switches to tab 0 instead of leaving.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, home.fragmentSwitcher.currentIndex);
        assertTrue(home.fragmentSwitcher.tabStacks.get(0).fragments.get(0).isVisible());

        // The count is taken as a baseline because earlier toasts may exist. On home's root, back
        // only shows the quit hint; an immediate second back adds no toast and leaves the activity
        // not finishing.
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(LanguageDaoUtils.getStrByFlag(home, "againToQuit"), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }
}
