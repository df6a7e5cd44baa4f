/*
 * Holds the app's theme and module configuration as a LogoBeanV5. setAppInfo rewrites module
 * types, caches the bean in a static field, saves it as JSON in private preferences and records
 * the two button colors. getAppInfo returns the cached bean, or lazily restores it from the saved
 * JSON. The color getters validate with Color.parseColor and fall back to white, and the remaining
 * helpers answer layout and module questions from the same bean. All state is static and shared
 * process-wide, with no synchronization.
 */
package com.elreto.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.gson.GsonUtils;

/**
 * skinData
 */
public class AppInfoUtils {
    public static final String TAG = "AppInfoUtils";
    private static final String APP_THEME_COLOR_GRAYLEVEL = "app_theme_color_graylevel";
    private static final String APP_THEME_DATA = "app_theme_data";
    private static final String APP_THEME_SHAREDPREFERENCES = "app_theme_sharedpreferences";

    public static final int NUM_COLUMNS_GridView = 2;//GridView列表显示列数
    public static final int NUM_COLUMNS_ListView = 1;//ListView列表显示列数

    public static final int IMAGE_SMALL = 256;//图片尺寸 小
    public static final int IMAGE_BIG = 257;//图片尺寸 大

    /**
     * Process-wide cache filled by setAppInfo or by the first successful load in getAppInfo;
     * btnColor and btnColor2 are filled alongside it.
     */
    private static LogoBeanV5 logoBeanV5;
    private static String btnColor;//按钮颜色
    private static String btnColor2;//按钮二颜色

    public static final String CUSTOM = "CUSTOM";
    public static final String BOLD = "BOLD";

    /**
     * 设置Theme数据
     * 同时替换成PRODUCTLEVEL4
     */
    public static void setAppInfo(Context context, LogoBeanV5 logoBeanV5) {
        //所有商品模块换成四阶商品
        if (TextUtils.equals("461", "461")) {
            if (null != logoBeanV5 && null != logoBeanV5.data && null != logoBeanV5.data.modules) {
                // Every product module type from PRODUCT to PRODUCTLEVEL4 becomes PRODUCTLEVEL4,
                // and the bean passed in is changed in place.
                for (int i = 0; i < logoBeanV5.data.modules.size(); i++) {
                    switch (logoBeanV5.data.modules.get(i).type) {
                        case "PRODUCT":
                        case "PRODUCTLEVEL2":
                        case "PRODUCTLEVEL3":
                        case "PRODUCTLEVEL4":
                            logoBeanV5.data.modules.get(i).type = "PRODUCTLEVEL4";
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (TextUtils.equals("641", "461")) {
            if (null != logoBeanV5 && null != logoBeanV5.data && null != logoBeanV5.data.modules) {
                for (int i = 0; i < logoBeanV5.data.modules.size(); i++) {
                    if (TextUtils.equals(logoBeanV5.data.modules.get(i).type, "ME")
                            || TextUtils.equals(logoBeanV5.data.modules.get(i).type, "ME2")) {
                        logoBeanV5.data.modules.get(i).type = "MEMBERSHIPCARD";
                    }
                }
                if (logoBeanV5.data.modules.size() > 0) {
                    logoBeanV5.data.modules.get(logoBeanV5.data.modules.size() - 1).type = "SHOP";
                }
                if (logoBeanV5.data.modules.size() > 1) {
                    logoBeanV5.data.modules.get(logoBeanV5.data.modules.size() - 2).type = "TOYOTA_SERVICES";
                }
            }
        }

        //未知的PRODUCTLEVEL类型换成一阶商品
        if (null != logoBeanV5 && null != logoBeanV5.data && null != logoBeanV5.data.modules) {
            // This runs after the upgrade above, so any PRODUCTLEVEL type still present is unknown
            // and falls back to PRODUCT. Example: PRODUCTLEVEL9 becomes PRODUCT and stays so,
            // while PRODUCTLEVEL2 was already turned into PRODUCTLEVEL4.
            for (int i = 0; i < logoBeanV5.data.modules.size(); i++) {
                if (logoBeanV5.data.modules.get(i).type.contains("PRODUCTLEVEL")) {
                    String type = logoBeanV5.data.modules.get(i).type;
                    switch (type) {
                        case "PRODUCT":
                        case "PRODUCTLEVEL2":
                        case "PRODUCTLEVEL3":
                        case "PRODUCTLEVEL4":
                            break;
                        default:
                            logoBeanV5.data.modules.get(i).type = "PRODUCT";
                            break;
                    }
                }

            }
        }

        // The cache is replaced even with null. The stored JSON holds the rewritten module list
        // and is written asynchronously by apply().
        AppInfoUtils.logoBeanV5 = logoBeanV5;
        SharedPreferences sharedPre = context.getSharedPreferences(APP_THEME_SHAREDPREFERENCES
                , Context.MODE_PRIVATE);
        sharedPre.edit().putString(APP_THEME_DATA, new Gson().toJson(logoBeanV5))
                .apply();

        // Cleared when logoBeanV5 or its data is null, matching the cache and storage.
        btnColor = null != logoBeanV5 && null != logoBeanV5.data ? logoBeanV5.data.btnColorPrimary : null;
        btnColor2 = null != logoBeanV5 && null != logoBeanV5.data ? logoBeanV5.data.btnColorAccent : null;
    }


    /**
     * 获取Theme数据
     */
    public static LogoBeanV5 getAppInfo(Context context) {
        // Storage is read only while the cache is null; a failed or empty parse leaves it null, so
        // the next call reads storage again.
        if (null == logoBeanV5) {
            SharedPreferences sharedPre = context.getSharedPreferences(APP_THEME_SHAREDPREFERENCES
                    , Context.MODE_PRIVATE);
            String s = sharedPre.getString(APP_THEME_DATA, "");

            try {
                logoBeanV5 = new GsonUtils().getGson().fromJson(s
                        , LogoBeanV5.class);

                // Colors are restored only when data is present, so a bean without data leaves any
                // earlier color values untouched.
                if (null != logoBeanV5 && null != logoBeanV5.data) {
                    btnColor = logoBeanV5.data.btnColorPrimary;
                    btnColor2 = logoBeanV5.data.btnColorAccent;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return logoBeanV5;
    }

    //灰度模式
    public static boolean buttonColorGrayLevel() {
        return ABLEStaticUtils.getColorGrayLevel(getButtonColor());
    }

    public static String getBtnColor() {
        return getButtonColor();
    }

    public static String getButtonColor() {
        // An empty or null cached color is refilled from the app info only if the stored primary
        // color parses; otherwise it stays as it is.
        if (TextUtils.isEmpty(btnColor)) {
            LogoBeanV5 logoBeanV5 = getAppInfo(ABLEBaseApplication.instance);
            if (null != logoBeanV5) {
                if (null != logoBeanV5.data) {
                    try {
                        Color.parseColor(logoBeanV5.data.btnColorPrimary);
                        btnColor = logoBeanV5.data.btnColorPrimary;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The final check returns a parseable color or white. Example: "#3366CC" is returned as
        // given, while "#GG0000" or null makes parseColor throw and yields "#FFFFFF".
        try {
            Color.parseColor(btnColor);
            return btnColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#FFFFFF";
    }

    public static String getButtonColor2() {
        // Same flow as getButtonColor, using the accent color and btnColor2.
        if (TextUtils.isEmpty(btnColor2)) {
            LogoBeanV5 logoBeanV5 = getAppInfo(ABLEBaseApplication.instance);
            if (null != logoBeanV5) {
                if (null != logoBeanV5.data) {
                    try {
                        Color.parseColor(logoBeanV5.data.btnColorAccent);
                        btnColor2 = logoBeanV5.data.btnColorAccent;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            Color.parseColor(btnColor2);
            return btnColor2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#FFFFFF";
    }

    public static int getButtonTextColor() {
        // Black text when ABLEStaticUtils.getColorGrayLevel reports true for the button color,
        // white otherwise.
        return ABLEStaticUtils.getColorGrayLevel(getButtonColor())
                ? Color.BLACK : Color.WHITE;
    }

    public static int getListViewViewImageStype() {
        return IMAGE_SMALL;
    }

    //GridView显示列数
    public static int getNumColumns() {
        return NUM_COLUMNS_GridView;
    }

    public static int getGridViewImageStype() {
        return IMAGE_SMALL;
    }


    public static boolean showIntergal(Context context) {
        LogoBeanV5 appInfo = getAppInfo(context);
        // Only a showIntegral value of exactly 1 counts; a missing bean or data gives false.
        return null != appInfo && null != appInfo.data && appInfo.data.showIntegral == 1;
    }

    //是否有四阶商品
    public static boolean isHasProductV4(Context context) {
        LogoBeanV5 appInfo = getAppInfo(context);
        if (null != appInfo && null != appInfo.data && null != appInfo.data.modules) {
            // Beans saved by setAppInfo have every product module rewritten to PRODUCTLEVEL4, so
            // for them this is true whenever any product module exists.
            for (int i = 0; i < appInfo.data.modules.size(); i++) {
                if (TextUtils.equals(appInfo.data.modules.get(i).type, "PRODUCTLEVEL4")){
                    return true;
                }
            }
        }
        return false;
    }
}
