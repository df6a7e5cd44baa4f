/*
 * Drives the cart's promotions page through ShopCartJsUtils. Each query parses JSON cart lines
 * into a cart bean, removes single and gift products, wraps the bean in ProductPromotionsBean and
 * hands it to the page with a JavaScript interface whose callback collects every answer.
 * promotionsOf clears the answers, asks, waits for at least one answer and parses the last one, so
 * a test reads the answer for the latest cart. The shop server rule, the stored app info and
 * member id 5001 must all be in place before a query; the rule and @Before provide them.
 */
package com.elreto.base.util;

import static com.ralnoto.banbiqi.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elreto.base.model.ProductPromotionsBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.util.gson.GsonUtils;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the promotions page (assets/index.html) that the cart rests on, with the stand-in's
 * promotions: 8001 gives a stationery gift with the insulated bottle (11020), 8002 takes 50 off
 * clothes (T-shirts 1103x, jackets 1104x) from 300 up, 8003 adds the pen set (11080) for 15 to the
 * earphones (11050), 8004 gives a stationery gift with power banks (11060) from 500 up, 8005 adds
 * the notebook (11070) for 5 to pen sets from 80 up.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsPageTest {
    /**
     * Serves the shop server's data for the page's queries during each test.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The page, as the cart keeps one: each query after the first goes to it. */
    private ShopCartJsUtils page = new ShopCartJsUtils();
    /**
     * Every string the page hands back, shared between the callback in ask and promotionsOf, which
     * clears it before each query.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // App info is stored before the member id is set, so the page's queries run for a member.
        AppDriver.storeAppInfo();
        MemberInfoUtilsV5.setMemberId(app, "5001");
    }

    /** A cart line as the cart list sends it: child id, POS product id, quantity and price. */
    private static String line(int itemId, String childId, String posProductId, int quantity, String price) {
        // Builds a script-style object literal with unquoted keys and single quotes, which Gson's
        // default reader accepts. For example, line(1, "11020", "1102", 1, "168") gives {itemId:
        // 1, posChildProductId: '11020', posProductId: '1102', ... quantity: '1', numPrice: 168,
        // isSelect: 1, ...}. Every line is selected, so a test that needs an unselected line edits
        // the text.
        return "{itemId: " + itemId + ", posChildProductId: '" + childId + "', posProductId: '" + posProductId
                + "', eshopProductId: '1', quantity: '" + quantity + "', numPrice: " + price + ", isSelect: 1, category: ''}";
    }

    /** Hands the page the cart's promotions query, as the cart does. */
    private void ask(String... lines) {
        // Wraps the lines into salesList with code '0' and an empty invalidList.
        ShopCartV5Bean cart = new Gson().fromJson("{code: '0', data: {salesList: [" + String.join(",", lines)
                + "], invalidList: []}}", ShopCartV5Bean.class);
        // Single and gift products are stripped before the bean is built, the same order the cart
        // uses.
        cart.removeSingeAndGiftProduct();
        // The callback is an anonymous subclass of the inner class IOS, made through page.
        // @JavascriptInterface makes the override callable from the page's script.
        page.setWebView(app, new ProductPromotionsBean(app, new CommonShopCartData(cart.cartListData)), page.new IOS() {
            @Override
            @android.webkit.JavascriptInterface
            public void shoppingCartPromotionsCallback(String result) {
                answers.add(result);
            }
        });
    }

    /** Asks the page for the cart's promotions and parses its last answer, the one that the cart keeps. */
    private ShopCartPromotions promotionsOf(String... lines) throws Exception {
        answers.clear();
        ask(lines);
        // Waits only for the first answer, but the last one is parsed, because a page may answer
        // more than once.
        waitFor(() -> !answers.isEmpty());
        // Parses with the app's own GsonUtils Gson rather than a plain one.
        return new GsonUtils().getGson().fromJson(answers.get(answers.size() - 1), ShopCartPromotions.class);
    }

    @Test
    public void linesThatReachAPromotionGetItsGiftDiscountOrExchangeAndOthersAreExcepts() throws Exception {
        ShopCartPromotions promotions = promotionsOf(line(1, "11020", "1102", 1, "168"), line(2, "11041", "1104", 1, "329"),
                line(3, "11010", "1101", 2, "99"), line(4, "11050", "1105", 1, "449"));

        // One entry per promotion reached, in the order 8001, 8002, 8003.
        assertEquals(3, promotions.list.size());
        ShopCartPromotions.ListBean gift = promotions.list.get(0);
        assertEquals(8001, gift.promotionId);
        assertTrue(gift.result.match);
        ShopCartPromotions.ProductsBean bottle = gift.result.products.get(0);
        assertEquals("11020", bottle.productId);
        // The bottle's gift lets the user pick one, and the gift offered is the notebook 11070.
        assertEquals(1, bottle.gifts.getOptionalQuantity());
        assertEquals("11070", bottle.gifts.giftProductList.get(0).productId);
        ShopCartPromotions.ListBean reduction = promotions.list.get(1);
        assertEquals(8002, reduction.promotionId);
        assertTrue(reduction.result.match);
        // The discount is a double, so the comparison uses a delta of 0.
        assertEquals(50, reduction.result.discount, 0);
        ShopCartPromotions.ListBean exchange = promotions.list.get(2);
        assertEquals(8003, exchange.promotionId);
        assertTrue(exchange.result.match);
        assertEquals("11080", exchange.result.exchange.exchangeProductList.get(0).productId);
        // The pen set is offered at a total of 15.
        assertEquals(15, exchange.result.exchange.exchangeProductList.get(0).getTotalPrice(), 0);
        assertEquals(1, promotions.excepts.size());
        assertEquals("11010", promotions.excepts.get(0).productId);
    }

    @Test
    public void aCartShortOfThePromotionGetsNoDiscountButItsGuide() throws Exception {
        // Only the selected lines count: the jacket is not.
        ShopCartPromotions promotions = promotionsOf(line(1, "11031", "1103", 2, "69"), line(2, "11042", "1104", 1, "329").replace("isSelect: 1", "isSelect: 0"));

        ShopCartPromotions.ListBean reduction = promotions.list.get(0);
        assertEquals(8002, reduction.promotionId);
        // Not matched, so the discount stays 0.
        assertFalse(reduction.result.match);
        assertEquals(0, reduction.result.discount, 0);
        // The guiding text holds a {0} placeholder, and its first parameter is the threshold
        // "300".
        assertTrue(reduction.guiding, reduction.guiding.contains("{0}"));
        assertEquals("300", reduction.guidingParams.get(0));
        assertEquals(2, reduction.result.products.size());
        // Either a null list or an empty list is accepted for no excepts.
        assertTrue(promotions.excepts == null || promotions.excepts.isEmpty());
    }

    @Test
    public void spendingEnoughGivesASufficeGiftsGiftsOrExchangesAndACartEditedWhileThePageLoadsItsOwnAnswer() throws Exception {
        // Two power banks (398) are short of 8004's 500; two pen sets (90) reach 8005's 80.
        ShopCartPromotions promotions = promotionsOf(line(1, "11060", "1106", 2, "199"), line(2, "11080", "1108", 2, "45"));

        ShopCartPromotions.ListBean toGift = promotions.list.get(0);
        assertEquals(8004, toGift.promotionId);
        // Not matched, yet the SufficeToGift mode still names its gift 11070 and its free
        // shipping.
        assertFalse(toGift.result.match);
        assertEquals("SufficeToGift", toGift.result.mode);
        assertEquals("11070", toGift.result.giftProductList.get(0).productId);
        assertTrue(toGift.freeShipping);
        ShopCartPromotions.ListBean toExchange = promotions.list.get(1);
        assertEquals(8005, toExchange.promotionId);
        assertTrue(toExchange.result.match);
        assertEquals("SufficeToExchange", toExchange.result.mode);
        // Optional giving with a quantity of 1 lets the user take one notebook at 5.
        assertEquals("Optional", toExchange.result.givingType);
        assertEquals(1, toExchange.result.optionalQuantity);
        assertEquals("11070", toExchange.result.exchangeProductList.get(0).productId);
        assertEquals(5, toExchange.result.exchangeProductList.get(0).getTotalPrice(), 0);
        // Promotion 8005 disallows coupons.
        assertFalse(toExchange.allowCoupon);

        // A third power bank (597) added while a new page still loads: its last answer is for that cart.
        page = new ShopCartJsUtils();
        // Asks without waiting. promotionsOf then clears the answers and asks again, so an answer
        // to this two-bank cart may still arrive, and the assertion below holds only if the last
        // answer is for three banks: 3 × 199 = 597, which reaches 500.
        ask(line(1, "11060", "1106", 2, "199"));
        assertTrue(promotionsOf(line(1, "11060", "1106", 3, "199")).list.get(0).result.match);
    }
}
