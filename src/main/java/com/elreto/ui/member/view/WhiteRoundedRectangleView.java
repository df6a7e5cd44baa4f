/*
 * Draws a white pill: a filled rounded rectangle covering the whole view, with its corner radius
 * set to half the height. setBgColor replaces the white with any color string that
 * Color.parseColor accepts and redraws.
 */
package com.elreto.ui.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WhiteRoundedRectangleView extends View {

    private Paint paint;

    public WhiteRoundedRectangleView(Context context) {
        this(context, null);
    }

    public WhiteRoundedRectangleView(Context context, AttributeSet attrs) {
        // attrs is passed on, so XML attributes given to this view are applied.
        this(context, attrs, 0);
    }

    public WhiteRoundedRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: a 120×40 view gets radius 20, making both ends semicircles, and a
        // height of 41 also gives 20.
        int radius = getMeasuredHeight() / 2;

        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * An unrecognized color string makes Color.parseColor throw IllegalArgumentException before
     * the paint changes.
     */
    public void setBgColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }
}
