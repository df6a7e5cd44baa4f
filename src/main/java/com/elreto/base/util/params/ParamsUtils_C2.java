/*
 * Gives the same layout sizes as ParamsUtils, but grid items are always square. Their width also
 * allows only for the gaps between columns, not for the screen edges. The context is cast to
 * Activity, so it must be one.
 */
package com.elreto.base.util.params;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.config.layout.LayoutRatios;

import com.elreto.base.util.ABLEStaticUtils;

public class ParamsUtils_C2 {
    public static LinearLayout.LayoutParams getCouponListViewItemLinearLayoutLayoutParams(Context context) {
        // Coupon rows keep a 15dp margin on each side, and their height is the width times
        // couponHeightRatio, truncated.
        int itemWidth = ABLEStaticUtils.getSysWidth((Activity) context) - ABLEStaticUtils.dp2px(context, 15 * 2);
        double finalHeight = itemWidth * LayoutRatios.couponHeightRatio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }

    public static LinearLayout.LayoutParams getGridViewItemLinearLayoutLayoutParams(Context context) {
        int itemWidth = getItemWidth(context);
        float scale = 1;
        // The scale is fixed at 1, so the height always equals the width, whatever image style is
        // configured.
        double finalHeight = itemWidth * scale;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getGridViewItemRelativeLayoutLayoutParams(Context context) {
        int itemWidth = getItemWidth(context);
        float scale = 1;
        double finalHeight = itemWidth * scale;
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(itemWidth, (int) finalHeight);
        return relativeParams;
    }

    //商品列表一行显示多个
    public static int getItemWidth(Context context) {
        //item之间间隔5dp
        int spaceSize = ABLEStaticUtils.dp2px(context, 5);
        //一行显示多个
        int gridViewColumn = 2;
        // With two columns there is one 5dp gap. At 1080px and density 3 this gives (1080 - 15) /
        // 2 = 532, truncated from 532.5.
        int itemWidth = (ABLEStaticUtils.getSysWidth((Activity) context) - spaceSize * (gridViewColumn - 1)) / gridViewColumn;
        return itemWidth;
    }

    public static LinearLayout.LayoutParams getCouponListViewItemLinearLayoutLayoutParams(Context context, boolean bl) {
        // bl is ignored, so this variant spans the full screen width.
        int itemWidth = ABLEStaticUtils.getSysWidth((Activity) context);
        double finalHeight = itemWidth * LayoutRatios.couponHeightRatio;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) finalHeight);
        return layoutParams;
    }
}
