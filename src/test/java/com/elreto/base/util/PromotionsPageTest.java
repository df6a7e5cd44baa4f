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

/**
 * The rules of the promotions page (assets/index.html) that the cart rests on, with the stand-in's
 * promotions: 8001 gives a stationery gift with the insulated bottle (11020), 8002 takes 50 off
 * clothes (T-shirts 1103x, jackets 1104x) from 300 up, 8003 adds the pen set (11080) for 15 to the
 * earphones (11050).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsPageTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        AppDriver.storeAppInfo();
        MemberInfoUtilsV5.setMemberId(app, "5001");
    }

    /** A cart line as the cart list sends it: child id, POS product id, quantity and price. */
    private static String line(int itemId, String childId, String posProductId, int quantity, String price) {
        return "{itemId: " + itemId + ", posChildProductId: '" + childId + "', posProductId: '" + posProductId
                + "', eshopProductId: '1', quantity: '" + quantity + "', numPrice: " + price + ", isSelect: 1, category: ''}";
    }

    /** Runs the cart's promotions query on the page, as the cart does, and parses the answer. */
    private ShopCartPromotions promotionsOf(String... lines) throws Exception {
        ShopCartV5Bean cart = new Gson().fromJson("{code: '0', data: {salesList: [" + String.join(",", lines)
                + "], invalidList: []}}", ShopCartV5Bean.class);
        cart.removeSingeAndGiftProduct();
        final String[] json = new String[1];
        ShopCartJsUtils page = new ShopCartJsUtils();
        page.setWebView(app, new ProductPromotionsBean(app, new CommonShopCartData(cart.cartListData)), page.new IOS() {
            @Override
            @android.webkit.JavascriptInterface
            public void shoppingCartPromotionsCallback(String result) {
                json[0] = result;
            }
        });
        waitFor(() -> json[0] != null);
        return new GsonUtils().getGson().fromJson(json[0], ShopCartPromotions.class);
    }

    @Test
    public void linesThatReachAPromotionGetItsGiftDiscountOrExchangeAndOthersAreExcepts() throws Exception {
        ShopCartPromotions promotions = promotionsOf(line(1, "11020", "1102", 1, "168"), line(2, "11041", "1104", 1, "329"),
                line(3, "11010", "1101", 2, "99"), line(4, "11050", "1105", 1, "449"));

        assertEquals(3, promotions.list.size());
        ShopCartPromotions.ListBean gift = promotions.list.get(0);
        assertEquals(8001, gift.promotionId);
        assertTrue(gift.result.match);
        ShopCartPromotions.ProductsBean bottle = gift.result.products.get(0);
        assertEquals("11020", bottle.productId);
        assertEquals(1, bottle.gifts.getOptionalQuantity());
        assertEquals("11070", bottle.gifts.giftProductList.get(0).productId);
        ShopCartPromotions.ListBean reduction = promotions.list.get(1);
        assertEquals(8002, reduction.promotionId);
        assertTrue(reduction.result.match);
        assertEquals(50, reduction.result.discount, 0);
        ShopCartPromotions.ListBean exchange = promotions.list.get(2);
        assertEquals(8003, exchange.promotionId);
        assertTrue(exchange.result.match);
        assertEquals("11080", exchange.result.exchange.exchangeProductList.get(0).productId);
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
        assertFalse(reduction.result.match);
        assertEquals(0, reduction.result.discount, 0);
        assertTrue(reduction.guiding, reduction.guiding.contains("{0}"));
        assertEquals("300", reduction.guidingParams.get(0));
        assertEquals(2, reduction.result.products.size());
        assertTrue(promotions.excepts == null || promotions.excepts.isEmpty());
    }
}
