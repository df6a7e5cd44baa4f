/*
 * Routes an activity to a screen of the app. Most routes post the target module's index from the
 * cached configuration on EventBus, start HomeActivity, and finish the caller. The index lookups
 * scan data.modules by type. The public lookups fall back to index 0, while the private one
 * returns -1 so each caller can pick its own fallback.
 */
package com.elreto.line.navigation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.event.IntValueHolder;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.line.ui.main.HomeActivity;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.line.ui.member.message.NewsCenterActivity;

import org.greenrobot.eventbus.EventBus;

public class ModuleNavigator {

    /**
     * The tab index is posted before HomeActivity starts. A missing HOME module posts fallbackIndex.
     */
    public static void openHomeTab(Activity activity, int fallbackIndex) {
        int homeIndex = indexOfModuleInList(AppInfoUtils.getAppInfo(activity).data.modules, "HOME");
        if (homeIndex < 0) {
            homeIndex = fallbackIndex;
        }
        EventBus.getDefault().post(new IntValueHolder(homeIndex));
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public static void openCartTab(Activity activity) {
        // When no CART module exists, indexOfModule yields 0, so the first tab is posted.
        int cartIndex = indexOfModule(activity, "CART");
        EventBus.getDefault().post(new IntValueHolder(cartIndex));
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public static void openCoupon(Activity activity) {
        int couponIndex = indexOfModuleInList(AppInfoUtils.getAppInfo(activity).data.modules, "COUPON");
        // If coupons are configured as a tab, that tab is selected. Otherwise MyCouponActivity
        // opens on its own. The caller finishes in both cases.
        if (couponIndex >= 0) {
            EventBus.getDefault().post(new IntValueHolder(couponIndex));
            activity.startActivity(new Intent(activity, HomeActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MyCouponActivity.class));
        }
        activity.finish();
    }

    /**
     * Unlike the other routes, this one posts no index and leaves the caller open.
     */
    public static void openNewsCenter(Activity activity) {
        activity.startActivity(new Intent(activity, NewsCenterActivity.class));
    }

    // Returns 0 when no module has the given type.
    public static int indexOfModule(Activity activity, String type) {
        // The configuration is fetched again on every loop test and lookup. The first match wins,
        // so modules [HOME, CART, CART] give 1 for CART.
        for (int i = 0; i < AppInfoUtils.getAppInfo(activity).data.modules.size(); i++) {
            if (TextUtils.equals(type, AppInfoUtils.getAppInfo(activity).data.modules.get(i).type)) {
                return i;
            }
        }
        return 0;
    }

    public static int indexOfProductModule(Activity activity) {
        for (int i = 0; i < AppInfoUtils.getAppInfo(activity).data.modules.size(); i++) {
            String menuType = AppInfoUtils.getAppInfo(activity).data.modules.get(i).type;
            // Any of the four product types counts, and the earliest in the list wins. For [HOME,
            // PRODUCTLEVEL3, PRODUCT] the result is 1.
            switch (menuType) {
                case "PRODUCT":
                case "PRODUCTLEVEL2":
                case "PRODUCTLEVEL3":
                case "PRODUCTLEVEL4":
                    return i;
            }
        }
        return 0;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null type matches the first module whose
     * type is also null.
     */
    private static int indexOfModuleInList(java.util.ArrayList<com.elreto.base.model.setting.LogoBeanV5.MenuModule> modules, String type) {
        for (int i = 0; i < modules.size(); i++) {
            if (TextUtils.equals(type, modules.get(i).type)) {
                return i;
            }
        }
        return -1;
    }
}
