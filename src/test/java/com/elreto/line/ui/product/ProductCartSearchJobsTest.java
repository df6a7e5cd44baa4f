/*
 * Exercises product detail, the cart and search through the app's own screens. Every test starts
 * from a launch and reads the shop server rule's JSON, chiefly member 0's cart, to check what the
 * app sent. Small helpers find cart lines by child id or by promotion, tap rows in a picker, and
 * fetch a product's or promotion's text in the app's current language, so assertions hold in any
 * area. Each test waits on the shared driver's conditions before reading views, and prices in the
 * comments trace to the totals asserted.
 */
package com.elreto.line.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.shopcart.RedemptionActivity;
import com.elreto.line.ui.member.shopcart.RedemptionSufficeToExchangeActivity;
import com.elreto.line.ui.member.shopcart.SelectGiftsActivity;
import com.elreto.line.ui.member.shopcart.SelectSufficeToGiftsActivity;
import com.elreto.line.ui.product.promotions.ProductDetailSufficeActivity;
import com.elreto.line.ui.product.search.SearchActivity;
import com.elreto.line.ui.product.search.SearchResultActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.R;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The jobs "product detail", "cart" and "search", from the launcher as a new user who has logged
 * in (member 5001), against the shop server stand-in and its promotions: 8001 gives a stationery
 * gift with the insulated bottle, 8002 takes 50 off clothes from 300 up, 8003 adds the pen set
 * for 15 to the earphones, 8004 gives a stationery gift with power banks from 500 up, 8005 adds the
 * notebook for 5 to pen sets from 80 up; bundle 9001 is the jacket with the T-shirt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProductCartSearchJobsTest {
    /**
     * A new server and data set for each test; carts and areas edited here don't carry over.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() {
        // Stores member 5001's login before launch, so each test starts logged in unless it logs
        // out itself.
        MemberInfoUtilsV5.saveLoginMemberMsg(app, "5001", "amy", "secret1");
    }

    private JsonArray cart() {
        return shop.data().array("members").get(0).getAsJsonObject().getAsJsonArray("cart");
    }

    private JsonObject line(String childId) {
        // Returns the first cart line with that child id, or null when none exists; the waits
        // below poll this until the app's change lands on the server.
        for (JsonElement line : cart()) {
            if (childId.equals(line.getAsJsonObject().get("childId").getAsString())) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cart's gift or exchange line of the promotion. */
    private JsonObject chosen(int promotionId) {
        for (JsonElement line : cart()) {
            // A line counts as chosen only when it has a non-zero gift flag and the promotion's
            // id; plain lines lack the gift field.
            if (line.getAsJsonObject().has("gift") && line.getAsJsonObject().get("gift").getAsInt() != 0
                    && line.getAsJsonObject().get("promotionId").getAsInt() == promotionId) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** In a picker's list, taps the rows at the positions and confirms. */
    private void pick(int... positions) throws Exception {
        ListView offered = driver.current().findViewById(R.id.lv);
        // Waits until the row at the last position exists, so positions are passed in ascending
        // order.
        driver.until(() -> offered.getChildCount() > positions[positions.length - 1]);
        for (int position : positions) {
            offered.getChildAt(position).findViewById(R.id.item_layout).performClick();
        }
        driver.current().findViewById(R.id.btn_next).performClick();
    }

    /** The text in the app's language of a product's or promotion's per-language text. */
    private String local(JsonObject texts) {
        // The key is the app's current language code, for example "en" once the English area is
        // first, so the same assertion works in any area.
        return texts.get(new AppAreaUtils().getLanguage(app)).getAsString();
    }

    private JsonObject entry(String array, String field, String value) {
        for (JsonElement item : shop.data().array(array)) {
            if (item.getAsJsonObject().has(field) && value.equals(item.getAsJsonObject().get(field).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        // Fails the test instead of returning null when the data has no such entry.
        throw new AssertionError("no " + value);
    }

    private static String shown(View root) {
        // Joins every text in the view tree with "|", so a contains check can't match across two
        // separate texts.
        return String.join("|", AppDriver.texts(root));
    }

    /** Taps the home page's "for you" product at the position; waits for its detail. */
    private ProductDetailActivity openFromHome(int position) throws Exception {
        Activity home = driver.current();
        // The grid is looked up inside the wait, since the home layout may not have it yet when
        // the wait begins.
        assertTrue(driver.run(20000, () -> {
            GridView grid = home.findViewById(R.id.gv_item);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > position;
        }));
        GridView products = home.findViewById(R.id.gv_item);
        // Grid position 0 is the bottle, 1 the jacket and 2 the power bank; each opens that
        // product's detail.
        products.performItemClick(products.getAdapter().getView(position, null, products), position, position);
        assertTrue(driver.run(20000, () -> driver.current() instanceof ProductDetailActivity));
        return (ProductDetailActivity) driver.current();
    }

    @Test
    public void productDetailShowsItsPromotionAndBundleAndAddsTheChosenSizeAndQuantity() throws Exception {
        driver.startAsNewUser();
        ProductDetailActivity jacket = openFromHome(1);
        View promotion = jacket.findViewById(R.id.showPromotionsView);
        View bundle = jacket.findViewById(R.id.coupon_combination_parent_layout);
        // The bundle shows its 350 once both the promotion and the bundle have loaded.
        assertTrue(driver.run(20000, () -> promotion.getVisibility() == View.VISIBLE && shown(bundle).contains("350")));
        assertTrue(shown(promotion), shown(promotion).contains(local(entry("promotions", "promotionId", "8002").getAsJsonObject("title"))));
        assertTrue(shown(bundle), shown(bundle).contains(local(entry("products", "id", "103").getAsJsonObject("name"))));

        jacket.findViewById(R.id.product_detail_bottom_btn_add_cart).performClick();
        // The add-to-cart tap opens the property picker as the latest popup window.
        PopupWindow properties = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(driver.run(5000, () -> properties.isShowing()));
        AppDriver.tap(properties.getContentView(), "M");
        properties.getContentView().findViewById(R.id.pp_property_buy_num_btn_plus).performClick();
        properties.getContentView().findViewById(R.id.pp_property_bottom_btn_add_cart).performClick();
        // Size M is child 11042, and one plus tap from 1 gives quantity 2 on the server.
        assertTrue("jacket M x2 in the cart", driver.run(20000, () -> line("11042") != null && line("11042").get("quantity").getAsInt() == 2));

        jacket.onBackPressed();
        assertTrue(driver.run(20000, () -> driver.current() instanceof HomeActivity));
        ProductDetailActivity bottle = openFromHome(0);
        TextView selected = bottle.findViewById(R.id.product_detail_select_property_value);
        assertTrue(driver.run(20000, () -> selected.getText().length() > 0));
        bottle.findViewById(R.id.product_detail_bottom_btn_add_cart).performClick();
        assertTrue("bottle in the cart", driver.run(20000, () -> line("11020") != null));
        // The jacket line and the bottle line are two separate cart entries.
        assertEquals(2, cart().size());
    }

    @Test
    public void anEmptiedQuantityBoxCountsAsTheMinimumWhenStepped() throws Exception {
        driver.startAsNewUser();
        ProductDetailActivity powerBank = openFromHome(2);
        TextView selected = powerBank.findViewById(R.id.product_detail_select_property_value);
        assertTrue(driver.run(20000, () -> selected.getText().length() > 0));
        EditText quantity = powerBank.findViewById(R.id.buy_num_edit);
        quantity.setText("");
        powerBank.findViewById(R.id.buy_num_btn_plus).performClick();
        // An emptied box counts as the minimum of 1, so one plus tap gives "2".
        assertEquals("2", quantity.getText().toString());
        powerBank.findViewById(R.id.product_detail_bottom_btn_add_cart).performClick();
        assertTrue("two power banks in the cart", driver.run(20000, () -> line("11060") != null && line("11060").get("quantity").getAsInt() == 2));
    }

    private static String quantityOf(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.cart_num_tv)).getText().toString();
    }

    /** Starts from the launcher and taps the cart tab; waits for its list. */
    private RecyclerView openCart(String lines) throws Exception {
        // Lines are added to the server cart before launch, so the cart tab loads them on its
        // first fetch.
        cart().addAll(new Gson().fromJson(lines, JsonArray.class));
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(app);
        // Taps the tab whose module type is CART; its index follows the app info's module order.
        for (int i = 0; i < appInfo.data.modules.size(); i++) {
            if ("CART".equals(appInfo.data.modules.get(i).type)) {
                ((android.view.ViewGroup) home.findViewById(R.id.main_layoutGroup)).getChildAt(i).findViewById(R.id.view_layout).performClick();
            }
        }
        assertTrue(driver.run(10000, () -> home.findViewById(R.id.shopcart_rv) != null));
        return home.findViewById(R.id.shopcart_rv);
    }

    @Test
    public void cartShowsTheLinesWithTotalsKeepsItsEditsAndOpensTheGiftPicker() throws Exception {
        // The bottle (8001, a gift), two T-shirts (8002, 138 short of 300) and a tote bag (none).
        RecyclerView rows = openCart("[{itemId: 7001, childId: '11020', quantity: 1, isSelect: 1},"
                + " {itemId: 7002, childId: '11031', quantity: 2, isSelect: 1}, {itemId: 7003, childId: '11010', quantity: 1, isSelect: 1}]");
        HomeActivity home = (HomeActivity) driver.current();
        View total = home.findViewById(R.id.total_price_layout);
        // Lines total 405 here: the bottle at 168, the T-shirts at 138 and the tote at 99.
        assertTrue(driver.run(20000, () -> rows.getChildCount() == 3 && shown(total).contains("405")));
        // The gift of the bottle's promotion, and the clothes promotion's guide with its 300.
        assertTrue(shown(rows.getChildAt(0)), shown(rows.getChildAt(0)).contains(local(entry("products", "id", "107").getAsJsonObject("name"))));
        // The T-shirts' row carries the clothes promotion's guide, which names its 300.
        assertTrue(shown(rows.getChildAt(1)), ((TextView) rows.getChildAt(1).findViewById(R.id.top_view_tv)).getText().toString().contains("300"));

        rows.getChildAt(0).findViewById(R.id.right_layout).performClick();
        assertTrue("gift picker", driver.run(10000, () -> driver.current() instanceof SelectGiftsActivity));
        driver.current().onBackPressed();
        assertTrue(driver.run(10000, () -> driver.current() == home));

        rows.getChildAt(1).findViewById(R.id.cart_btn_plus).performClick();
        // One more T-shirt adds 69: 405 + 69 = 474; minus takes it back to 405.
        assertTrue("plus", driver.run(20000, () -> line("11031").get("quantity").getAsInt() == 3 && shown(total).contains("474")));
        rows.getChildAt(1).findViewById(R.id.cart_btn_minus).performClick();
        assertTrue("minus", driver.run(20000, () -> line("11031").get("quantity").getAsInt() == 2 && shown(total).contains("405")));
        rows.getChildAt(2).findViewById(R.id.cart_box).performClick();
        // Deselecting the tote drops its 99 from the total, 405 − 99 = 306, while the line stays
        // in the cart.
        assertTrue("deselect", driver.run(20000, () -> line("11010").get("isSelect").getAsInt() == 0 && shown(total).contains("306")));
        rows.getChildAt(2).findViewById(R.id.item_shapcart_parent_layout).performLongClick();
        ListView menu = ((AlertDialog) driver.dialog()).getListView();
        // Menu item 1 of the long press deletes the line from the server cart.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertTrue("delete", driver.run(20000, () -> line("11010") == null));

        ((BGARefreshLayout) home.findViewById(R.id.bga)).beginRefreshing();
        // After the refresh the list holds only the two remaining lines, and the T-shirts'
        // quantity and 306 survive.
        assertTrue("after a refresh", driver.run(20000, () -> rows.getChildCount() == 2 && "2".equals(quantityOf(rows, 1))
                && shown(total).contains("306")));
    }

    @Test
    public void theCartsGiftAndExchangePicksLastThroughACountChangeAndARefresh() throws Exception {
        // The bottle (8001) gives the notebook or the pen set; the earphones (449, 8003) let the
        // pen set be added for 15.
        RecyclerView rows = openCart("[{itemId: 7001, childId: '11020', quantity: 1, isSelect: 1}, {itemId: 7002, childId: '11050', quantity: 1, isSelect: 1}]");
        HomeActivity home = (HomeActivity) driver.current();
        View total = home.findViewById(R.id.total_price_layout);
        // The earphones' row must show its exchange area before its promotion can be read.
        assertTrue(driver.run(20000, () -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.top_view_right_layout).getVisibility() == View.VISIBLE));
        assertTrue(shown(rows.getChildAt(1)), shown(rows.getChildAt(1)).contains(local(entry("promotions", "promotionId", "8003").getAsJsonObject("title"))));
        String penSet = local(entry("products", "id", "108").getAsJsonObject("name"));

        rows.getChildAt(0).findViewById(R.id.right_layout).performClick();
        driver.reach(SelectGiftsActivity.class);
        // The second tap leaves the pen set, 11080, as the bottle promotion's gift line.
        pick(0, 1);
        assertTrue("the pen set as the gift", driver.run(20000, () -> driver.current() == home && chosen(8001) != null
                && "11080".equals(chosen(8001).get("childId").getAsString())));
        rows.getChildAt(1).findViewById(R.id.promotions_top_view_layout).performClick();
        driver.reach(RedemptionActivity.class);
        pick(0);
        // 168 + 449 + 15 = 632 once the pen set is added for 15.
        assertTrue("the pen set for 15", driver.run(20000, () -> driver.current() == home && chosen(8003) != null
                && shown(rows.getChildAt(1)).contains(penSet) && shown(total).contains("632")));
        assertEquals("11080", chosen(8003).get("childId").getAsString());

        rows.getChildAt(1).findViewById(R.id.cart_btn_plus).performClick();
        // A second earphones adds 449: 632 + 449 = 1,081, with the thousands comma.
        assertTrue("plus", driver.run(20000, () -> line("11050").get("quantity").getAsInt() == 2 && shown(total).contains("1,081")));
        assertTrue("both choices kept", chosen(8001) != null && chosen(8003) != null);
        ((BGARefreshLayout) home.findViewById(R.id.bga)).beginRefreshing();
        // Both the gift and the exchange choice must still show after a refresh, and the total
        // stays at 1,081.
        assertTrue("after a refresh", driver.run(20000, () -> rows.getChildCount() == 2 && "2".equals(quantityOf(rows, 1))
                && shown(rows.getChildAt(0)).contains(penSet) && shown(rows.getChildAt(1)).contains(penSet) && shown(total).contains("1,081")));
    }

    @Test
    public void theCartsSufficeGiftsOfferTheirGiftAndExchangePickers() throws Exception {
        // Two power banks (398), added from their detail, are short of 8004's 500, a third reaches
        // it; two pen sets (90) reach 8005's 80.
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        ProductDetailActivity powerBank = openFromHome(2);
        TextView selected = powerBank.findViewById(R.id.product_detail_select_property_value);
        assertTrue(driver.run(20000, () -> selected.getText().length() > 0));
        powerBank.findViewById(R.id.buy_num_btn_plus).performClick();
        powerBank.findViewById(R.id.product_detail_bottom_btn_add_cart).performClick();
        assertTrue("two power banks in the cart", driver.run(20000, () -> line("11060") != null && line("11060").get("quantity").getAsInt() == 2));
        powerBank.onBackPressed();
        // Two pen sets at 45 each, 90 in all, are added straight to the server cart after the
        // power banks.
        cart().add(new Gson().fromJson("{itemId: 7002, childId: '11080', quantity: 2, isSelect: 1}", JsonObject.class));
        RecyclerView rows = driver.openTab(home, ModuleNavigator.indexOfModule(home, "CART")).getView().findViewById(R.id.shopcart_rv);
        View total = home.findViewById(R.id.total_price_layout);
        String notebook = local(entry("products", "id", "107").getAsJsonObject("name"));
        // 398 + 90 = 488.
        assertTrue(driver.run(20000, () -> rows.getChildCount() == 2 && shown(total).contains("488")));
        assertTrue(shown(rows.getChildAt(0)), shown(rows.getChildAt(0)).contains(local(entry("promotions", "promotionId", "8004").getAsJsonObject("title"))));
        // Two power banks, 398 in all, fall short of 500, so no gift is offered yet.
        assertTrue(shown(rows.getChildAt(0)), !shown(rows.getChildAt(0)).contains(notebook));
        rows.getChildAt(0).findViewById(R.id.cart_btn_plus).performClick();
        // A third power bank gives 597, which reaches 500: 488 + 199 = 687, and the notebook is
        // offered.
        assertTrue("the gift from 500 up", driver.run(20000, () -> shown(rows.getChildAt(0)).contains(notebook) && shown(total).contains("687")));

        rows.getChildAt(0).findViewById(R.id.right_layout).performClick();
        driver.reach(SelectSufficeToGiftsActivity.class);
        // The second tap leaves the pen set, 11080, as 8004's gift.
        pick(0, 1);
        assertTrue("the pen set as the gift", driver.run(20000, () -> driver.current() == home && chosen(8004) != null
                && "11080".equals(chosen(8004).get("childId").getAsString())));
        rows.getChildAt(1).findViewById(R.id.promotions_top_view_layout).performClick();
        driver.reach(RedemptionSufficeToExchangeActivity.class);
        pick(0);
        // Taking the notebook for 5 gives 687 + 5 = 692.
        assertTrue("the notebook for 5", driver.run(20000, () -> driver.current() == home && chosen(8005) != null
                && shown(rows.getChildAt(1)).contains(notebook) && shown(total).contains("692")));
        assertEquals("11070", chosen(8005).get("childId").getAsString());

        ((BGARefreshLayout) home.findViewById(R.id.bga)).beginRefreshing();
        String penSet = local(entry("products", "id", "108").getAsJsonObject("name"));
        // After the refresh the power banks' row shows the pen set and not the notebook, and the
        // notebook shows only under the pen sets' row.
        assertTrue("after a refresh", driver.run(20000, () -> rows.getChildCount() == 2 && shown(rows.getChildAt(0)).contains(penSet)
                && !shown(rows.getChildAt(0)).contains(notebook) && shown(rows.getChildAt(1)).contains(notebook) && shown(total).contains("692")));
    }

    @Test
    public void aVisitorsCartAndAnEmptiedOneShowTheirWordsAndRecommendations() throws Exception {
        // Logs out first, so the server cart line added next is not shown to the visitor.
        MemberInfoUtilsV5.exit(app);
        RecyclerView rows = openCart("[{itemId: 7001, childId: '11010', quantity: 1, isSelect: 1}]");
        // The cart list lives in the home activity, so its context is home.
        HomeActivity home = (HomeActivity) rows.getContext();
        View empty = home.findViewById(R.id.cart_none);
        RecyclerView recommended = home.findViewById(R.id.rec_recycler_view);
        String words = LanguageDaoUtils.getStrByFlag(app, "EmptyCart");
        // A visitor sees the empty-cart words and more than one recommendation.
        assertTrue("a visitor's", driver.run(20000, () -> empty.isShown() && recommended.getChildCount() > 1));
        assertTrue(shown(empty), shown(empty).contains(words));

        // After login the same views show the member's one line.
        driver.logIn(home, "amy", "secret1");
        driver.openTab(home, ModuleNavigator.indexOfModule(home, "CART"));
        assertTrue("the member's line", driver.run(20000, () -> rows.isShown() && rows.getChildCount() == 1 && !empty.isShown()));
        rows.getChildAt(0).findViewById(R.id.item_shapcart_parent_layout).performLongClick();
        ListView menu = ((AlertDialog) driver.dialog()).getListView();
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // Deleting the only line empties the server cart and brings back the empty words and
        // recommendations.
        assertTrue("emptied", driver.run(20000, () -> cart().size() == 0 && empty.isShown() && recommended.getChildCount() > 1));
        assertTrue(shown(empty), shown(empty).contains(words));
    }

    @Test
    public void theDetailsPromotionListsTheProductsThatItCoversInTheAppsLanguage() throws Exception {
        // The area offered first is English, which is not the site's default language.
        JsonArray areas = shop.data().array("areas");
        // Swaps areas 0 and 2: the inner set puts area 2 first and returns the old first, which
        // the outer set stores at 2.
        areas.set(2, areas.set(0, areas.get(2)));
        driver.startAsNewUser();
        assertEquals("en", new AppAreaUtils().getLanguage(app));
        ProductDetailActivity jacket = openFromHome(1);
        View promotion = jacket.findViewById(R.id.showPromotionsView);
        String title = local(entry("promotions", "promotionId", "8002").getAsJsonObject("title"));
        assertTrue(driver.run(20000, () -> promotion.getVisibility() == View.VISIBLE));
        assertTrue(shown(promotion), shown(promotion).contains(title));
        promotion.performClick();
        // Tapping the promotion opens a popup whose first offer leads to the promotion's products
        // screen.
        View popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(driver.run(5000, () -> shown(popup).contains(title)));
        ListView offers = popup.findViewById(R.id.lv);
        offers.performItemClick(offers.getChildAt(0), 0, 0);

        assertTrue(driver.run(20000, () -> driver.current() instanceof ProductDetailSufficeActivity));
        View products = driver.current().findViewById(R.id.recyclerView);
        String tShirt = local(entry("products", "id", "103").getAsJsonObject("name"));
        assertTrue(driver.run(20000, () -> shown(products).contains(tShirt)));
        // The products screen shows the promotion title as well as the covered T-shirt.
        assertTrue(shown(driver.current().getWindow().getDecorView()).contains(title));
    }

    @Test
    public void typingAKeywordShowsSuggestions() throws Exception {
        Activity home = driver.startAsNewUser();
        assertTrue(driver.run(20000, () -> home.findViewById(R.id.search_et) != null));
        home.findViewById(R.id.search_et).performClick();
        assertTrue(driver.run(10000, () -> driver.current() instanceof SearchActivity));
        SearchActivity search = (SearchActivity) driver.current();

        ((EditText) search.findViewById(R.id.search_et)).setText("T");

        ListView suggestions = search.findViewById(R.id.keyword_list_view);
        assertTrue(driver.run(20000, () -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0));
        String tShirt = local(entry("products", "id", "103").getAsJsonObject("name"));
        assertTrue(shown(suggestions), shown(suggestions).contains(tShirt));
    }

    /** In the result's filter, taps the first price range (up to 100) and confirms. */
    private void tapFirstPriceRange(SearchResultActivity results) throws Exception {
        DrawerLayout drawer = results.findViewById(R.id.search_drawer_layout);
        // The drawer slides as the screen is drawn, frame by frame.
        View screen = results.getWindow().getDecorView();
        // The screen must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        results.findViewById(R.id.filter_layout).performClick();
        driver.until(() -> {
            screen.draw(frame);
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        GridView ranges = results.findViewById(R.id.search_price_grid_view);
        // Range 0 is the first price range in the filter's grid.
        ranges.performItemClick(ranges.getAdapter().getView(0, null, ranges), 0, 0);
        results.findViewById(R.id.search_sure_bt).performClick();
        driver.until(() -> {
            screen.draw(frame);
            // The filter is applied once the drawer is fully closed, not merely closing.
            return !drawer.isDrawerVisible(Gravity.RIGHT);
        });
    }

    @Test
    public void aPriceRangeTakenOffInTheFilterShowsEveryResultAgain() throws Exception {
        Activity home = driver.startAsNewUser();
        driver.until(() -> home.findViewById(R.id.search_et) != null);
        home.findViewById(R.id.search_et).performClick();
        ((EditText) driver.reach(SearchActivity.class).findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = driver.reach(SearchResultActivity.class);
        RecyclerView products = results.findViewById(R.id.search_recyclerView);
        driver.until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        // The unfiltered count, which the second tap must bring back.
        int all = products.getAdapter().getItemCount();

        tapFirstPriceRange(results);
        driver.until(() -> products.getAdapter().getItemCount() < all);
        // Tapping the same range again takes it off, so the list returns to every result.
        tapFirstPriceRange(results);
        driver.until(() -> products.getAdapter().getItemCount() == all);
    }
}
