package com.elreto.base.util;

import android.content.Context;

import com.elreto.base.model.setting.HomeLayoutDataBean;
import com.google.gson.Gson;

/**
 * Describe：首页布局数据缓存
 * The layout is kept in memory and its json in SharedPreferences; setLayoutData(context, "", null)
 * clears both.
 */
public class HomeFragmentLayoutDataUtils {

    private static final String HOME_LAYOUT_SHAREDPREFERENCES = "home_layout_sharedpreferences";
    private static final String HOME_LAYOUT_DATA = "home_layout_data";

    private static HomeLayoutDataBean layoutDataBean;

    public static void setLayoutData(Context context, String json, HomeLayoutDataBean layoutDataBean) {
        HomeFragmentLayoutDataUtils.layoutDataBean = layoutDataBean;
        context.getSharedPreferences(HOME_LAYOUT_SHAREDPREFERENCES, Context.MODE_PRIVATE).edit().putString(HOME_LAYOUT_DATA, json).apply();
    }

    /**
     * null when no layout is stored.
     */
    public static HomeLayoutDataBean getLayoutData(Context context) {
        if (layoutDataBean == null) {
            String json = context.getSharedPreferences(HOME_LAYOUT_SHAREDPREFERENCES, Context.MODE_PRIVATE).getString(HOME_LAYOUT_DATA, "");
            try {
                layoutDataBean = new Gson().fromJson(json, HomeLayoutDataBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return layoutDataBean;
    }
}
