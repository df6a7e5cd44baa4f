/*
 * Produces tinted icon drawables. Two helpers set a tint list that is gray when selected and
 * another color otherwise. The third redraws a resource bitmap through a color filter that adds
 * the app's button color to every pixel. The button color is read from AppInfoUtils.getBtnColor()
 * as a hex string.
 */
package com.elreto.base.util.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.elreto.base.util.AppInfoUtils;

/**
 * Describe：
 */
public class ImageUtils {

    public static Drawable getHook(Context context, int id, int color) {
        Drawable d = ContextCompat.getDrawable(context, id);
        // State sets are matched in order: selected gets gray, not selected gets the given color,
        // and the empty set catches any other state.
        DrawableCompat.setTintList(d, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        Color.GRAY,
                        color,
                        color
                }
        ));
        return d;
    }


    @SuppressLint("NewApi")
    public static Drawable getThemeColorHook(Context context, int resourcesId) {
        Bitmap orginBitmap = BitmapFactory.decodeResource(context.getResources(), resourcesId);
        // The result keeps the source size and pixel config; the filter is applied while drawing
        // into it.
        Bitmap resultBitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();

        // Fallback offsets, used when the button color string is not seven characters long.
        float Rvalue = 184; //B8
        float Gvalue = 34;  //22
        float Bvalue = 49;  //31
        String color = AppInfoUtils.getBtnColor();
        // Only a seven-character string such as #3366FF is parsed: characters 1–2, 3–4 and 5–6 are
        // read as hex, giving R=51, G=102 and B=255.
        if (color.length() == 7) {
            String str_R = color.substring(1, 3);
            String str_G = color.substring(3, 5);
            String str_B = color.substring(5, 7);

            Rvalue = Integer.valueOf(str_R, 16);
            Gvalue = Integer.valueOf(str_G, 16);
            Bvalue = Integer.valueOf(str_B, 16);
        }

        float mul = 0;
        // In this 4x5 matrix each color channel keeps its input value plus the fifth-column
        // offset, clamped to 255, and alpha passes unchanged. For example, with offsets 184, 34,
        // 49 an opaque black pixel becomes (184,34,49), a white one stays white, and transparent
        // pixels stay transparent.
        float[] rectColorBn = {1.0f, mul, mul, mul, Rvalue,
                mul, 1.0f, mul, mul, Gvalue,
                mul, mul, 1.0f, mul, Bvalue,
                mul, mul, mul, 1.0f, mul};

        ColorMatrix cm = new ColorMatrix();
        cm.set(rectColorBn);
        ColorMatrixColorFilter prefsCmcf = new ColorMatrixColorFilter(rectColorBn);
        paint.setColorFilter(prefsCmcf);

        Matrix matrix = new Matrix();
        // The identity matrix draws the source at the origin without scaling, so it fills the
        // result exactly.
        canvas.drawBitmap(orginBitmap, matrix, paint);
        return new BitmapDrawable(resultBitmap);
    }

    /**
     * Works like getHook, but the unselected color is parsed from the button color string on each
     * call; parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public static Drawable getThemeHook(Context context, int id) {
        Drawable d = ContextCompat.getDrawable(context, id);
        DrawableCompat.setTintList(d, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        Color.GRAY,
                        Color.parseColor(AppInfoUtils.getBtnColor()),
                        Color.parseColor(AppInfoUtils.getBtnColor())
                }
        ));
        return d;
    }
}
