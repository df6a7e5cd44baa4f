/*
 * Builds layout parameters for coupon rows and two-column grid items from the screen width. In
 * every method the context is cast to Activity, so callers must pass an Activity. Grid item height
 * depends on the configured grid image style.
 */
package com.elreto.base.util.params;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.config.layout.LayoutRatios;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;

public class ParamsUtils {
    public static LinearLayout.LayoutParams getCouponListViewItemLinearLayoutLayoutParams(Context context) {
        // The width leaves a 15dp margin on each side. On a 1080px screen at density 3 that is
        // 1080 - 90 = 990, and the height is 990 × couponHeightRatio, truncated.
        int itemWidth = ABLEStaticUtils.getSysWidth((Activity) context) - ABLEStaticUtils.dp2px(context, 15 * 2);
        double finalHeight = itemWidth * LayoutRatios.couponHeightRatio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }

    public static LinearLayout.LayoutParams getGridViewItemLinearLayoutLayoutParams(Context context) {
        int itemWidth = getItemWidth(context);
        int imgSize = AppInfoUtils.getGridViewImageStype();
        float scale = 1;
        // IMAGE_SMALL gives square items and IMAGE_BIG makes them 1.44 times as tall as wide. Any
        // other style keeps the scale at 1. For example, a width of 517 gives a height of 744.
        if (imgSize == AppInfoUtils.IMAGE_SMALL) {
            scale = 1;
        } else if (imgSize == AppInfoUtils.IMAGE_BIG) {
            scale = 1.44f;
        }
        double finalHeight = itemWidth * scale;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }

    /**
     * This builds the same size as the LinearLayout version above, for items placed in a
     * RelativeLayout.
     */
    public static RelativeLayout.LayoutParams getGridViewItemRelativeLayoutLayoutParams(Context context) {
        int itemWidth = getItemWidth(context);
        int imgSize = AppInfoUtils.getGridViewImageStype();
        float scale = 1;
        if (imgSize == AppInfoUtils.IMAGE_SMALL) {
            scale = 1;
        } else if (imgSize == AppInfoUtils.IMAGE_BIG) {
            scale = 1.44f;
        }
        double finalHeight = itemWidth * scale;
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(itemWidth, (int) finalHeight);
        return relativeParams;
    }

    //商品列表一行显示多个
    public static int getItemWidth(Context context) {
        int spaceSize = ABLEStaticUtils.dp2px(context, 5);
        // Three 5dp gaps (both edges and the middle) are taken out before splitting across two
        // columns. At 1080px and density 3 this gives (1080 - 45) / 2 = 517, the integer division
        // dropping the half pixel.
        int gridViewColumn = (ABLEStaticUtils.getSysWidth((Activity) context) - spaceSize * 3) / 2;
        return gridViewColumn;
    }

    public static LinearLayout.LayoutParams getCouponListViewItemLinearLayoutLayoutParams(Context context, boolean bl) {
        // bl is not read, so the row spans the full screen width with no side margins.
        int itemWidth = ABLEStaticUtils.getSysWidth((Activity) context);
        double finalHeight = itemWidth * LayoutRatios.couponHeightRatio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }

}
