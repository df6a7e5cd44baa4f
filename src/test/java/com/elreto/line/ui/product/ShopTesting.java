package com.elreto.line.ui.product;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Test support of the shop screens' tests. */
final class ShopTesting {
    private ShopTesting() {
    }

    /** Stores the app info from the stand-in, as the start does. */
    static void storeAppInfo() throws Exception {
        final String[] json = new String[1];
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).get("https://api.shop.example/shop/api/appinfo/getThemeV5",
                CommonParams.buildParamsWithVersion(RuntimeEnvironment.getApplication()), s -> json[0] = s, s -> {
                });
        waitFor(() -> json[0] != null);
        AppInfoUtils.setAppInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(json[0], LogoBeanV5.class));
    }

    /** Opens the home screen, which the product screens stand on (without it they restart the app). */
    static void openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Lets the main looper run until the condition holds (20 s at most). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
