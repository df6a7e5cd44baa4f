package com.elreto.line.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.bean.StoresLocationBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store detail opens through its line class on its layout: the store's texts, its pictures
 * with the page counter, and the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Before
    public void storeTheme() {
        LogoBeanV5 logo = new LogoBeanV5();
        logo.data = logo.new LogoData();
        logo.data.themeResource = "#3F51B5";
        AppInfoUtils.setAppInfo(RuntimeEnvironment.getApplication(), logo);
    }

    @Test
    public void storeDetailShowsTheStoreAndItsPictures() {
        StoresLocationBean.Stores store = new Gson().fromJson("{categoryName: 'Flagship', storeName: 'Causeway Bay',"
                + " storeAddress: '8 Hysan Avenue', businessHours: '10:00-22:00', storePhone: '2890 1234',"
                + " latitude: '22.28', longitude: '114.18', storeImage: ['https://file01.shop.example/upload/store/1.png',"
                + " 'https://file01.shop.example/upload/store/2.png']}", StoresLocationBean.Stores.class);
        ShopDetailActivity screen = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("store", store)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Causeway Bay", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("8 Hysan Avenue", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vp_layout).getVisibility());
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.vp_tv)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.vp_tv)).getText().toString());
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.google_map));
    }
}
