package com.elreto.base.request;

import com.elreto.base.model.setting.LogoBeanV5;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's RequestManager reaches the shop server stand-in at the start's app-info URL over
 * HTTPS: the host through the hosts file, the certificate through the trust store (pom's argLine).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerHookupTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void requestManagerGetsTheAppInfoOverHttps() throws Exception {
        final String[] answer = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("siteId", "461");
        params.put("langflag", "en");
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).get(
                "https://api.shop.example/shop/api/appinfo/getThemeV5", params,
                json -> answer[0] = json, url -> answer[0] = "failed: " + url);
        for (long end = System.currentTimeMillis() + 20000; answer[0] == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNotNull(answer[0]);
        LogoBeanV5 logo = new Gson().fromJson(answer[0], LogoBeanV5.class);
        assertEquals("0", logo.code);
        List<String> types = new ArrayList<>();
        for (LogoBeanV5.MenuModule module : logo.data.modules) {
            types.add(module.type);
        }
        assertEquals("HOME", types.get(0));
        assertTrue(types.toString(), types.contains("CART") && types.contains("ME2") && types.contains("MESSAGE"));
    }
}
