/*
 * Opens SelectGiftsActivity with a Gift that lets one of two products be chosen, taps both rows
 * and confirms, then checks the choice that arrives on the default EventBus. Receiver collects
 * every ExchangeProductHolder posted. It is registered before each test, after the theme colour is
 * stored, and unregistered after, so no holder from another test is counted. open asserts the
 * title bar, tip, select text and a two-row list exist before the test acts.
 */
package com.elreto.line.ui.member.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elreto.base.event.ExchangeProductHolder;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.main.fragment.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's gift picker keeps to the number of gifts that may be chosen before it hands them back.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPickersTest {

    /**
     * Gson's fromJson parses leniently, which accepts these unquoted names and single quotes; the
     * two products give the picker's two rows.
     */
    private static final String PRODUCTS = "[{productId: '11020', parentId: '102', name: 'Insulated bottle', quantity: '1'},"
            + " {productId: '11030', parentId: '103', name: 'Card holder', quantity: '1'}]";

    public static class Receiver {
        final List<ExchangeProductHolder> got = new ArrayList<>();

        @Subscribe
        public void onEvent(ExchangeProductHolder holder) {
            got.add(holder);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void listen() {
        storeTheme();
        EventBus.getDefault().register(receiver);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(receiver);
    }

    /** The app's theme colour, which the title bar reads. */
    private static void storeTheme() {
        LogoBeanV5 logo = new LogoBeanV5();
        // LogoData is an inner class, so it is created through an outer LogoBeanV5 instance.
        logo.data = logo.new LogoData();
        logo.data.themeResource = "#3F51B5";
        AppInfoUtils.setAppInfo(RuntimeEnvironment.getApplication(), logo);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the passed intent itself and points it at the screen being built.
        T screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        assertNotNull(screen.findViewById(com.elreto.base.R.id.public_title_layout));
        assertNotNull(screen.findViewById(R.id.tip_tv));
        assertNotNull(screen.findViewById(R.id.select_tv));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv)).getAdapter().getCount());
        return screen;
    }

    /** Taps the row of the list as a person would. */
    private static void tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.lv);
        // The click goes to the row's item_layout, where the picker's handler sits, not through
        // the list's item click.
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_layout).performClick();
    }

    @Test
    public void giftPickerTakesNoMoreThanAllowedAndHandsBackTheChoice() {
        // optionalQuantity 1 sets the number of gifts allowed.
        ShopCartPromotions.Gift gift = new Gson().fromJson("{optionalQuantity: '1', giftProductList: " + PRODUCTS + "}", ShopCartPromotions.Gift.class);
        SelectGiftsActivity picker = open(SelectGiftsActivity.class, new Intent().putExtra("promotionId", 7).putExtra("productId", "11010")
                .putExtra("gifts", gift).putExtra("THIS_FRAGMENT_CODE", 42L));

        tapRow(picker, 0);
        // This second tap would make two chosen against a limit of one, so the picker must refuse
        // it.
        tapRow(picker, 1);
        picker.findViewById(R.id.btn_next).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(1, receiver.got.size());
        ExchangeProductHolder holder = receiver.got.get(0);
        // The holder carries the THIS_FRAGMENT_CODE extra back as id and the productId extra as
        // text.
        assertEquals(42L, holder.id);
        assertEquals("11010", holder.text);
        // Only the first gift stays checked: the second tap was refused.
        assertTrue(holder.products.get(0).isChecked);
        assertFalse(holder.products.get(1).isChecked);
    }
}
