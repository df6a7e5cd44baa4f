package com.elreto.base.request;

import com.elreto.base.model.setting.LogoBeanV5;
import com.google.gson.Gson;
import com.ralnoto.banbiqi.stub.server.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start's app-info URL, as the code names it, reaches the shop server stand-in over HTTPS:
 * the host through the hosts file, the certificate through the trust store (pom's argLine).
 */
public class ShopServerHookupTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void appInfoComesOverHttpsFromTheCodesHost() throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection)
                new URL("https://api.shop.example/shop/api/appinfo/getThemeV5?siteId=461&langflag=en").openConnection();
        String json;
        try (InputStream in = connection.getInputStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        LogoBeanV5 logo = new Gson().fromJson(json, LogoBeanV5.class);

        assertEquals("0", logo.code);
        List<String> types = new ArrayList<>();
        for (LogoBeanV5.MenuModule module : logo.data.modules) {
            types.add(module.type);
        }
        assertEquals("HOME", types.get(0));
        assertTrue(types.toString(), types.contains("CART") && types.contains("ME2") && types.contains("MESSAGE"));
    }
}
