/*
 * Keeps app-wide mutable static settings, such as theme values, flags and display codes, and adds
 * getters that map the raw stored codes onto fixed constants. Unset or unknown values fall back to
 * defaults. The fields are public and not synchronised, so any code may write them and readers see
 * whatever was set last.
 */
package com.ralnoto.property;

import android.text.TextUtils;

public class LOGutils {

    public final static int NUM_COLUMNS_GridView = 2;

    public final static int NUM_COLUMNS_ListView = 1;

    /**
     * 0 means unset. getNumColumns treats 0 and any value other than 1 as the two-column grid.
     */
    public static int NUM_COLUMNS = 0;

    // 展示小图
    public final static int IMAGE_SMALL = 256;

    // 展示大图
    public final static int IMAGE_BIG = 257;

    /**
     * Raw code for the grid image size: 1 selects IMAGE_BIG, and 0 or any other value selects
     * IMAGE_SMALL.
     */
    public static int IMAGE_STYPE_GRID = 0;

    public static int IMAGE_STYPE_LIST = 0;

    // 主题色
    public static String themeColor;

    public static boolean CanUse = false;

    // 是否分享显示
    public static boolean CanShare = false;

    public static String themeImage;

    public static String logo;

    public static String appName;

    public static int DecimalLength = 0;

    public static String startPicture;


    public static boolean ShowQuantity =false;

    /**
     * Get themeColor
     */
    public static String getThemeColor() {
        // A null or empty value falls back to a fixed hex color, so callers never receive null or
        // empty.
        if (TextUtils.isEmpty(themeColor)) {
            return "#B82231";
        }
        return themeColor;
    }

    /**
     * Get GridView NUM_COLUMNS
     */
    public static int getNumColumns() {
        // Example: NUM_COLUMNS = 1 returns 1, while 0 or 3 returns 2.
        if (NUM_COLUMNS == 0) {
            return NUM_COLUMNS_GridView;
        }
        if (NUM_COLUMNS == NUM_COLUMNS_ListView) {
            return NUM_COLUMNS_ListView;
        } else {
            return NUM_COLUMNS_GridView;
        }
    }

    /**
     * Get GridView IMAGE_STYPE
     */
    public static int getGridViewImageStype() {
        if (IMAGE_STYPE_GRID == 0) {
            return IMAGE_SMALL;
        }
        if (IMAGE_STYPE_GRID == 1) {
            return IMAGE_BIG;
        } else {
            return IMAGE_SMALL;
        }
    }

    /**
     * Get ListView IMAGE_STYPE
     */
    public static int getListViewViewImageStype() {
        // Same mapping as the grid getter, but it reads IMAGE_STYPE_LIST.
        if (IMAGE_STYPE_LIST == 0) {
            return IMAGE_SMALL;
        }
        if (IMAGE_STYPE_LIST == 1) {
            return IMAGE_BIG;
        } else {
            return IMAGE_SMALL;
        }
    }
}
