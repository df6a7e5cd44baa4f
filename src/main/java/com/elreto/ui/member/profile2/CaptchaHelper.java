/*
 * Makes a picture of a random four-character code and keeps that code. createBitmap replaces code
 * before it paints anything, and getCode returns the latest one. The single instance holds the
 * screen density and the code, so every caller shares one current code.
 */
package com.elreto.ui.member.profile2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: draws a random four-character code; getCode returns the code of the last picture
 * drawn, so every redraw replaces the code that the screens check.
 */
public class CaptchaHelper {

    /**
     * With 55 characters, a four-character code has 55^4 = 9,150,625 possible values.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;

    private static CaptchaHelper instance;

    private final Random random = new Random();
    private final float density;
    /**
     * Stays empty until the first createBitmap call, so getCode returns "" before any picture is
     * drawn.
     */
    private String code = "";

    private CaptchaHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static CaptchaHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CaptchaHelper(context.getApplicationContext());
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        // Sizes are in dp scaled by the density read at construction, so at density 2.0 the bitmap
        // is 200 by 80 pixels.
        int width = (int) (100 * density);
        int height = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(26 * density);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel stays below 150, darker than the 238 gray background. Characters start
            // at 8, 30, 52 and 74 dp, with the baseline 28 to 33 dp from the top.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            canvas.drawText(String.valueOf(code.charAt(i)), (8 + i * 22) * density, (28 + random.nextInt(6)) * density, paint);
        }
        paint.setStrokeWidth(density);
        // The lines are drawn after the text, so they cross over the characters.
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
