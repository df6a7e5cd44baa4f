/*
 * Starts the app as a new user, registers the device with the shop through a JPush registration
 * broadcast and opens the MESSAGE tab against the ShopServerRule server. register sets the Android
 * id, sends the broadcast to the app's own receivers and waits until JpushUtils reports the id the
 * shop returned, for example R plus android-a. The test checks the three categories, lists the
 * first category's messages, deletes one for device a, re-registers as device b to see it listed
 * again, and opens the first message to check its title, body and loading spinner.
 */
package com.elreto.line.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.util.jpush.JpushUtils;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.ui.main.fragment.R;
import com.ralnoto.banbiqi.AppDriver;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The messages tab from the launcher against the shop server stand-in: the categories, a
 * category's messages, removing one and a message's article.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final AppDriver driver = new AppDriver();

    /** The device with that Android id, as JPush's registration registers it with the shop. */
    private void register(String androidId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // setPackage keeps the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "jpush-" + androidId));
        // The wait ends only once the id stored by JpushUtils changes, so it also proves the app
        // sent the registration to the shop.
        assertTrue("registered", driver.run(20000, () -> ("R" + androidId).equals(new JpushUtils().getRegisterId())));
    }

    @Test
    public void messagesTabListsTheMessagesByCategoryAndOpensOneWithItsBody() throws Exception {
        HomeActivity home = (HomeActivity) driver.startAsNewUser();
        register("android-a");
        Fragment fragment = driver.openTab(home, ModuleNavigator.indexOfModule(home, "MESSAGE"));
        View page = fragment.getView();
        ViewGroup categories = page.findViewById(R.id.tab_layout);
        // The wait ends when the tab layout holds exactly three category tabs.
        assertTrue("categories shown", driver.run(20000, () -> categories.getChildCount() == 3));
        // In the area's language (tw), with the unread count of the other categories: offers
        // hold one for everyone, orders none for a visitor.
        assertEquals("[資訊]", AppDriver.texts(categories.getChildAt(0)).toString());
        assertEquals("[訂單消息]", AppDriver.texts(categories.getChildAt(1)).toString());
        assertEquals("[優惠, 1]", AppDriver.texts(categories.getChildAt(2)).toString());

        // The first category's page lists its messages, newest first.
        ViewPager pager = page.findViewById(R.id.message_view_pager);
        // The pager's first child is the first category's page.
        ListView messages = pager.getChildAt(0).findViewById(R.id.message_lv);
        assertTrue("messages listed", driver.run(20000, () -> messages.getAdapter() != null));
        assertEquals(2, messages.getAdapter().getCount());

        // A long press removes a message once confirmed.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 1, 1);
        ((AlertDialog) driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("message removed", driver.run(20000, () -> messages.getAdapter().getCount() == 1));
        // The removal was this device's alone: the app on another device still lists it.
        register("android-b");
        ((BGARefreshLayout) pager.getChildAt(0).findViewById(R.id.message_bga)).beginRefreshing();
        assertTrue("listed on the other device", driver.run(20000, () -> messages.getAdapter().getCount() == 2));

        // A fresh row from the adapter shows position 0, the newest message.
        View first = messages.getAdapter().getView(0, null, messages);
        assertEquals("New shop opening", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());

        messages.performItemClick(first, 0, 0);
        assertTrue("message opened", driver.run(20000, () -> driver.current() instanceof MessageDetailActivity));
        MessageDetailActivity detail = (MessageDetailActivity) driver.current();
        WebView body = detail.findViewById(R.id.detail_web_view);
        // The shadow WebView only records the address loaded, so the test waits for one.
        assertTrue("body loading", driver.run(20000, () -> shadowOf(body).getLastLoadedUrl() != null));
        String url = shadowOf(body).getLastLoadedUrl();
        assertEquals("New shop opening", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // The body is fetched from that address here, since the shadow does not load it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Visit our new shop in Causeway Bay."));
        }
        // Once the page is there the spinner gives way to it.
        shadowOf(body).getWebViewClient().onPageFinished(body, url);
        assertEquals(View.GONE, detail.findViewById(R.id.loadingImage).getVisibility());
        assertEquals(View.VISIBLE, body.getVisibility());
    }
}
