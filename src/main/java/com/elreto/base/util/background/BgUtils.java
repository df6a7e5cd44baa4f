package com.elreto.base.util.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;

/**
 * Describe：按钮、布局的背景（代码生成的 shape）
 */
public class BgUtils {

    private static final int PRESSED_ALPHA = 0xB0;

    /**
     * A rounded outline in the colour (the label takes the same colour), 5dp corners.
     */
    public static Drawable getMeLoginBgV3(Context context, int color) {
        return getMeLoginBgV3(context, color, ABLEStaticUtils.dp2px(context, 5));
    }

    /**
     * A rounded outline in the colour, 1dp wide; radius in px.
     */
    public static Drawable getMeLoginBgV3(Context context, int color, int radius) {
        return shape(Color.TRANSPARENT, radius, ABLEStaticUtils.dp2px(context, 1), color);
    }

    /**
     * A button in the theme's button colour that shows a lighter shade while pressed.
     */
    public static Drawable getSelectBg(Context context) {
        return getSelectBg(context, ABLEStaticUtils.dp2px(context, 5));
    }

    public static Drawable getSelectBg(Context context, int radius) {
        int color = Color.parseColor(AppInfoUtils.getButtonColor());
        int pressed = (color & 0x00FFFFFF) | (PRESSED_ALPHA << 24);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, radius, 0, 0));
        drawable.addState(new int[]{}, shape(color, radius, 0, 0));
        return drawable;
    }

    /**
     * An unselected item: filled with the colour, 3dp corners.
     */
    public static Drawable getBgV5(Context context, int color) {
        return shape(color, ABLEStaticUtils.dp2px(context, 3), 0, 0);
    }

    /**
     * A selected item: white with a 1dp border in the colour, 3dp corners.
     */
    public static Drawable getMeLoginBgV6(Context context, int color) {
        return shape(Color.WHITE, ABLEStaticUtils.dp2px(context, 3), ABLEStaticUtils.dp2px(context, 1), color);
    }

    /**
     * A white card with a thin grey border.
     */
    public static Drawable getShapBgv4() {
        return shape(Color.WHITE, 0, 1, Color.parseColor("#E5E5E5"));
    }

    /**
     * A white card with a thin grey border and corners of radius dp.
     */
    public static Drawable getShapBgv4(Context context, int radius) {
        return shape(Color.WHITE, ABLEStaticUtils.dp2px(context, radius), 1, Color.parseColor("#E5E5E5"));
    }

    private static GradientDrawable shape(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
