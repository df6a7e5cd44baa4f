/*
 * Starts the app as a new user, opens the SHOP module tab and waits until its pager has pages,
 * then checks the region tabs and the rows on the first page. It clicks each listed shop in turn
 * and waits for a ShopDetailActivity showing that shop's name. It then takes the detail's map and
 * waits for the camera to rest on the shop's coordinates. Each detail is finished before the next
 * row is clicked, so that row can be reached in the list again.
 */
package com.elreto.line.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.main.fragment.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shops tab from the launcher against the shop server stand-in: the shops by region, and each
 * shop's detail with its map, which the user has not let read the location.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    @Test
    public void shopsTabListsTheShopsAndOpensEachOnItsMap() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        Fragment shops = driver.openTab(home, ModuleNavigator.indexOfModule(home, "SHOP"));
        // The null check comes first because the fragment has no view until it is created, and the
        // && stops the cast and lookup from running on null.
        assertTrue("shops listed", driver.run(20000, () -> shops.getView() != null
                && ((ViewPager) shops.getView().findViewById(R.id.vp)).getChildCount() > 0));

        // "All", then one tab per region.
        TabLayout regions = shops.getView().findViewById(R.id.tab_layout);
        // Three tabs are "All" plus two regions, so index 1 is the first region.
        assertEquals(3, regions.getTabCount());
        assertEquals("九龍", regions.getTabAt(1).getText().toString());
        RecyclerView list = ((ViewPager) shops.getView().findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.recyclerView);
        // Measuring and laying out at 480 by 4000 makes the RecyclerView create row views, so both
        // rows exist as children to count and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getChildCount());

        String[] names = {"旺角店", "銅鑼灣店"};
        // Latitude and longitude pairs, matched by index to names.
        double[][] places = {{22.3193, 114.1694}, {22.2803, 114.1830}};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
            list.getChildAt(i).findViewById(R.id.card_view_layout).performClick();
            // Copied into a local per pass so the lambda below can capture it.
            String name = names[i];
            assertTrue("detail opened", driver.run(10000, () -> driver.current() instanceof ShopDetailActivity
                    && name.equals(((TextView) driver.current().findViewById(R.id.name)).getText().toString())));
            SupportMapFragment mapFragment = (SupportMapFragment) ((ShopDetailActivity) driver.current())
                    .getSupportFragmentManager().findFragmentById(R.id.google_map);
            assertNotNull(mapFragment);
            // A one-slot array lets the callback hand the map out; getMapAsync posts to the main
            // looper, so the slot stays null until driver.run lets that looper run.
            GoogleMap[] map = new GoogleMap[1];
            mapFragment.getMapAsync(m -> map[0] = m);
            double[] place = places[i];
            // The marked shop sits just below the camera's centre, above the open sheet.
            assertTrue("map on the shop", driver.run(5000, () -> map[0] != null
                    && map[0].getCameraPosition().target.latitude == place[0] + 0.0011
                    && map[0].getCameraPosition().target.longitude == place[1]));
            // Closing the detail brings the list back for the next row's click.
            driver.current().finish();
        }
    }
}
